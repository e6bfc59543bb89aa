package eu.zentenor.micronaut.sql.aop.tr;

import eu.zentenor.micronaut.sql.convert.IConverterFactory;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.annotation.EachBean;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.conditions.MatchesPropertyCondition;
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

import javax.sql.DataSource;

/**
 * Bean definition for {@link ThreadTrDbc}, created for each {@link DataSource} bean
 * when the property aston.sql.transaction is "true".
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $ThreadTrDbc$Definition extends AbstractInitializableBeanDefinitionAndReference<ThreadTrDbc> {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
    Map.of("io.micronaut.context.annotation.EachBean", Map.of("value", dataSourceClassValue()),"io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] { new AnnotationValue("io.micronaut.context.annotation.Requires",Map.of(
    "property", "aston.sql.transaction",
    "value", "true"),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),"jakarta.inject.Singleton", Map.of()),
    Map.of("jakarta.inject.Scope", Map.of(),"jakarta.inject.Singleton", Map.of()),
    Map.of("jakarta.inject.Scope", Map.of(),"jakarta.inject.Singleton", Map.of()),
    Map.of("io.micronaut.context.annotation.EachBean", Map.of("value", dataSourceClassValue()),"io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] { new AnnotationValue("io.micronaut.context.annotation.Requires",Map.of(
    "property", "aston.sql.transaction",
    "value", "true"),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),"jakarta.inject.Singleton", Map.of()),
    Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton"),"jakarta.inject.Singleton", List.of("io.micronaut.context.annotation.EachBean")),
    false, false
  );

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"),false,true,true,false,true,false,false,false);

  private static final Condition[] $PRE_CONDITIONS;

  private static final Condition[] $POST_CONDITIONS;

  static {
    AbstractInitializableBeanDefinition.MethodOrFieldReference methodFieldReference = null;
    Throwable failure = null;
    try {
      methodFieldReference = new AbstractInitializableBeanDefinition.MethodReference(ThreadTrDbc.class, "<init>", new Argument[] {    Argument.of(DataSource.class,"ds"),    Argument.of(IConverterFactory[].class,"converterFactories")}, null);
    } catch (Throwable e) {
      failure = e;
    }
    $CONSTRUCTOR = methodFieldReference;
    $FAILURE = failure;
    $PRE_CONDITIONS=new Condition[]{new MatchesPropertyCondition("aston.sql.transaction","true",null,MatchesPropertyCondition.Condition.EQUALS)};
    $POST_CONDITIONS=new Condition[]{};
    DefaultAnnotationMetadata.registerAnnotationDefaults(eachBeanClassValue(), Map.of("remapGenerics", new AnnotationValue[0]));
  }

  public BeanDefinition load() {
    return new $ThreadTrDbc$Definition();
  }

  public ThreadTrDbc instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return new ThreadTrDbc((DataSource) super.getBeanForConstructorArgument(resolutionContext,context,0,null),(IConverterFactory[]) super.getBeansOfTypeForConstructorArgument(resolutionContext,context,1,Argument.of(IConverterFactory.class,(String) null),null).toArray(new IConverterFactory[0]));
  }

  protected $ThreadTrDbc$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, null, null, $INFO, $PRE_CONDITIONS, $POST_CONDITIONS, $FAILURE);
  }

  public $ThreadTrDbc$Definition() {
    this(ThreadTrDbc.class, $CONSTRUCTOR);
  }

  private static final AnnotationClassValue dataSourceClassValue() {
    try {
      return new AnnotationClassValue(DataSource.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("javax.sql.DataSource");
    }
  }

  private static final AnnotationClassValue eachBeanClassValue() {
    try {
      return new AnnotationClassValue(EachBean.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("io.micronaut.context.annotation.EachBean");
    }
  }
}
