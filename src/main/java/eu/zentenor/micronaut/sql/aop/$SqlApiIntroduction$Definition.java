package eu.zentenor.micronaut.sql.aop;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanLocator;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Class definition for eu.zentenor.micronaut.sql.aop.SqlApiIntroduction inject.
 *
 * @see SqlApiIntroduction
 * @generated
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $SqlApiIntroduction$Definition extends AbstractInitializableBeanDefinitionAndReference<SqlApiIntroduction> {
  /**
   * Annotation metadata of the bean.
   */
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      Map.of("io.micronaut.aop.InterceptorBean", Map.of("value", new AnnotationClassValue[]{sqlApiClassValue()}),"io.micronaut.aop.InterceptorBindingDefinitions", Map.of("value", new AnnotationValue[]{
      new AnnotationValue("io.micronaut.aop.InterceptorBinding", Map.of("value", "eu.zentenor.micronaut.sql.aop.SqlApi"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),"jakarta.inject.Singleton", Map.of()),
      Map.of("io.micronaut.context.annotation.Bean", Map.of(),"io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue()),"jakarta.inject.Scope", Map.of()),
      Map.of("io.micronaut.context.annotation.Bean", Map.of(),"io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue()),"jakarta.inject.Scope", Map.of()),
      Map.of("io.micronaut.aop.InterceptorBean", Map.of("value", new AnnotationClassValue[]{sqlApiClassValue()}),"io.micronaut.aop.InterceptorBindingDefinitions", Map.of("value", new AnnotationValue[]{
      new AnnotationValue("io.micronaut.aop.InterceptorBinding", Map.of("value", "eu.zentenor.micronaut.sql.aop.SqlApi"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),"io.micronaut.core.annotation.Indexes", Map.of("value", new AnnotationValue[]{
      new AnnotationValue("io.micronaut.core.annotation.Indexed", Map.of("value", interceptorClassValue()), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),"jakarta.inject.Singleton", Map.of()),
      Map.of("io.micronaut.context.annotation.Bean", List.of("io.micronaut.aop.InterceptorBean"),"io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.aop.InterceptorBean"),"jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
      false,
      false
  );

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static Map $TYPE_ARGUMENTS;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $PRECALCULATED = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"),false,false,true,false,false,false,false,false);

  static {
    AbstractInitializableBeanDefinition.MethodOrFieldReference ref;
    Map typeArguments;
    Throwable fail;
    try {
      ref = new AbstractInitializableBeanDefinition.MethodReference(SqlApiIntroduction.class, "<init>",new Argument[]{Argument.of(BeanLocator.class, "locator"),Argument.of(IMethodCmdFactory[].class, "factories")}, null);
      typeArguments = Map.of("eu.zentenor.micronaut.sql.aop.SqlApiIntroduction", new Argument[0],
          "io.micronaut.aop.Interceptor", new Argument[]{Argument.of(Object.class, "T"), Argument.of(Object.class, "R")},
          "io.micronaut.aop.MethodInterceptor", new Argument[]{Argument.of(Object.class, "T"), Argument.of(Object.class, "R")},
          "io.micronaut.core.order.Ordered", new Argument[0]);
      fail = null;
    } catch (Throwable e) {
      ref = null;
      fail = e;
      typeArguments = null;
    }
    $FAILURE = fail;
    $CONSTRUCTOR = ref;
    $TYPE_ARGUMENTS = typeArguments;
  }

  @Override
  public boolean isEnabled(BeanContext context) {
    return true;
  }

  @Override
  public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
    return true;
  }

  @Override
  public BeanDefinition load() {
    return new $SqlApiIntroduction$Definition();
  }

  @Override
  public SqlApiIntroduction instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return new SqlApiIntroduction((BeanLocator) super.getBeanForConstructorArgument(resolutionContext, context, 0, null), (IMethodCmdFactory[]) super.getBeansOfTypeForConstructorArgument(resolutionContext, context, 1, Argument.of(IMethodCmdFactory.class, (String) null), null).toArray(new IMethodCmdFactory[0]));
  }

  protected $SqlApiIntroduction$Definition(Class beanType, AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, null, $TYPE_ARGUMENTS, $PRECALCULATED, new Condition[0], new Condition[0], $FAILURE);
  }

  /**
   * Default constructor.
   */
  public $SqlApiIntroduction$Definition() {
    this(SqlApiIntroduction.class, $CONSTRUCTOR);
  }

  private static final AnnotationClassValue sqlApiClassValue() {
    try{return new AnnotationClassValue(eu.zentenor.micronaut.sql.aop.SqlApi.class);}catch(Throwable e){return new AnnotationClassValue("eu.zentenor.micronaut.sql.aop.SqlApi");}
  }

  private static final AnnotationClassValue singletonClassValue() {
    try{return new AnnotationClassValue(jakarta.inject.Singleton.class);}catch(Throwable e){return new AnnotationClassValue("jakarta.inject.Singleton");}
  }

  private static final AnnotationClassValue interceptorClassValue() {
    try{return new AnnotationClassValue(io.micronaut.aop.Interceptor.class);}catch(Throwable e){return new AnnotationClassValue("io.micronaut.aop.Interceptor");}
  }

  private static final AnnotationClassValue interceptorBindingDefinitionsClassValue() {
    try{return new AnnotationClassValue(io.micronaut.aop.InterceptorBindingDefinitions.class);}catch(Throwable e){return new AnnotationClassValue("io.micronaut.aop.InterceptorBindingDefinitions");}
  }

  static {
    DefaultAnnotationMetadata.registerAnnotationType(interceptorBindingDefinitionsClassValue());
  }
}
