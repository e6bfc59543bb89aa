package eu.zentenor.micronaut.sql.aop.tr;

import io.micronaut.aop.Interceptor;
import io.micronaut.aop.InterceptorBindingDefinitions;
import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.conditions.MatchesPresenceOfBeansCondition;
import io.micronaut.context.conditions.MatchesPresenceOfClassesCondition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import jakarta.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Bean definition for {@link TransactionalInterceptor}, the interceptor bound to {@link Transactional};
 * requires a {@link ThreadTrDbc} bean.
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $TransactionalInterceptor$Definition extends AbstractInitializableBeanDefinitionAndReference<TransactionalInterceptor> {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
    Map.of("io.micronaut.aop.InterceptorBean", Map.of("value", new AnnotationClassValue[] { transactionalClassValue()}),"io.micronaut.aop.InterceptorBindingDefinitions", Map.of("value", new AnnotationValue[] { new AnnotationValue("io.micronaut.aop.InterceptorBinding",Map.of("value", "eu.zentenor.micronaut.sql.aop.tr.Transactional"),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),"io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] { new AnnotationValue("io.micronaut.context.annotation.Requires",Map.of("bean", threadTrDbcClassValue()),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),"jakarta.inject.Singleton", Map.of()),
    Map.of("io.micronaut.context.annotation.Bean", Map.of(),"io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue()),"jakarta.inject.Scope", Map.of()),
    Map.of("io.micronaut.context.annotation.Bean", Map.of(),"io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue()),"jakarta.inject.Scope", Map.of()),
    Map.of("io.micronaut.aop.InterceptorBean", Map.of("value", new AnnotationClassValue[] { transactionalClassValue()}),"io.micronaut.aop.InterceptorBindingDefinitions", Map.of("value", new AnnotationValue[] { new AnnotationValue("io.micronaut.aop.InterceptorBinding",Map.of("value", "eu.zentenor.micronaut.sql.aop.tr.Transactional"),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),"io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] { new AnnotationValue("io.micronaut.context.annotation.Requires",Map.of("bean", threadTrDbcClassValue()),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),"io.micronaut.core.annotation.Indexes", Map.of("value", new AnnotationValue[] { new AnnotationValue("io.micronaut.core.annotation.Indexed",Map.of("value", interceptorClassValue()),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),"jakarta.inject.Singleton", Map.of()),
    Map.of("io.micronaut.context.annotation.Bean", List.of("io.micronaut.aop.InterceptorBean"),"io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.aop.InterceptorBean"),"jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
    false, false
  );

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static Map $TYPE_ARGUMENTS;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"),false,false,true,false,false,false,false,false);

  private static final Condition[] $PRE_CONDITIONS;

  private static final Condition[] $POST_CONDITIONS;

  static {
    AbstractInitializableBeanDefinition.MethodOrFieldReference methodFieldReference = null;
    Throwable failure = null;
    try {
      methodFieldReference = new AbstractInitializableBeanDefinition.MethodReference(TransactionalInterceptor.class, "<init>", new Argument[] {    Argument.of(ThreadTrDbc.class,"threadTrDbc")}, null);
      $TYPE_ARGUMENTS = Map.of("eu.zentenor.micronaut.sql.aop.tr.TransactionalInterceptor", new Argument[] {},"io.micronaut.aop.Interceptor", new Argument[] {    Argument.of(Object.class,"T"),    Argument.of(Object.class,"R")},"io.micronaut.aop.MethodInterceptor", new Argument[] {    Argument.of(Object.class,"T"),    Argument.of(Object.class,"R")},"io.micronaut.core.order.Ordered", new Argument[] {});
    } catch (Throwable e) {
      failure = e;
      $TYPE_ARGUMENTS = null;
    }
    $CONSTRUCTOR = methodFieldReference;
    $FAILURE = failure;
    $PRE_CONDITIONS=new Condition[]{new MatchesPresenceOfClassesCondition(new AnnotationClassValue[] { threadTrDbcClassValue()})};
    $POST_CONDITIONS=new Condition[]{new MatchesPresenceOfBeansCondition(new AnnotationClassValue[] { threadTrDbcClassValue()})};
    DefaultAnnotationMetadata.registerAnnotationType(interceptorBindingDefinitionsClassValue());
  }

  public BeanDefinition load() {
    return new $TransactionalInterceptor$Definition();
  }

  public TransactionalInterceptor instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return new TransactionalInterceptor((ThreadTrDbc) super.getBeanForConstructorArgument(resolutionContext,context,0,null));
  }

  protected $TransactionalInterceptor$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, null, $TYPE_ARGUMENTS, $INFO, $PRE_CONDITIONS, $POST_CONDITIONS, $FAILURE);
  }

  public $TransactionalInterceptor$Definition() {
    this(TransactionalInterceptor.class, $CONSTRUCTOR);
  }

  private static final AnnotationClassValue transactionalClassValue() {
    try {
      return new AnnotationClassValue(Transactional.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("eu.zentenor.micronaut.sql.aop.tr.Transactional");
    }
  }

  private static final AnnotationClassValue threadTrDbcClassValue() {
    try {
      return new AnnotationClassValue(ThreadTrDbc.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("eu.zentenor.micronaut.sql.aop.tr.ThreadTrDbc");
    }
  }

  private static final AnnotationClassValue singletonClassValue() {
    try {
      return new AnnotationClassValue(Singleton.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("jakarta.inject.Singleton");
    }
  }

  private static final AnnotationClassValue interceptorClassValue() {
    try {
      return new AnnotationClassValue(Interceptor.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("io.micronaut.aop.Interceptor");
    }
  }

  private static final AnnotationClassValue interceptorBindingDefinitionsClassValue() {
    try {
      return new AnnotationClassValue(InterceptorBindingDefinitions.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("io.micronaut.aop.InterceptorBindingDefinitions");
    }
  }
}
