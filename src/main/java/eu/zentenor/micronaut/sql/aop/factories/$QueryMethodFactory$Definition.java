package eu.zentenor.micronaut.sql.aop.factories;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Bean definition for {@link QueryMethodFactory}, a singleton with order 100.
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $QueryMethodFactory$Definition extends AbstractInitializableBeanDefinitionAndReference<QueryMethodFactory> {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
    Map.of("io.micronaut.core.annotation.Order", Map.of("value", 100),"jakarta.inject.Singleton", Map.of()),
    Map.of("jakarta.inject.Scope", Map.of()),
    Map.of("jakarta.inject.Scope", Map.of()),
    Map.of("io.micronaut.core.annotation.Order", Map.of("value", 100),"jakarta.inject.Singleton", Map.of()),
    Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
    false, false
  );

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"),false,false,true,false,false,false,false,false);

  static {
    AbstractInitializableBeanDefinition.MethodOrFieldReference methodFieldReference = null;
    Throwable failure = null;
    try {
      methodFieldReference = new AbstractInitializableBeanDefinition.MethodReference(QueryMethodFactory.class, "<init>", null, null);
    } catch (Throwable e) {
      failure = e;
    }
    $CONSTRUCTOR = methodFieldReference;
    $FAILURE = failure;
  }

  @Override
  public int getOrder() {
    return 100;
  }

  public BeanDefinition load() {
    return new $QueryMethodFactory$Definition();
  }

  @Override
  public boolean isEnabled(BeanContext context) {
    return true;
  }

  @Override
  public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
    return true;
  }

  public QueryMethodFactory instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return new QueryMethodFactory();
  }

  protected $QueryMethodFactory$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, null, null, $INFO, new Condition[0], new Condition[0], $FAILURE);
  }

  public $QueryMethodFactory$Definition() {
    this(QueryMethodFactory.class, $CONSTRUCTOR);
  }
}
