package eu.zentenor.micronaut.sql.convert;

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

@Generated(
        service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $BaseConverterFactory$Definition
        extends AbstractInitializableBeanDefinitionAndReference<BaseConverterFactory> {
    public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(Map.of(
            "io.micronaut.core.annotation.Order",
            Map.of("value", 101),
            "jakarta.inject.Singleton",
            Map.of()
    ), Map.of(
            "jakarta.inject.Scope",
            Map.of()
    ), Map.of(
            "jakarta.inject.Scope",
            Map.of()
    ), Map.of(
            "io.micronaut.core.annotation.Order",
            Map.of("value", 101),
            "jakarta.inject.Singleton",
            Map.of()
    ), Map.of(
            "jakarta.inject.Scope",
            List.of("jakarta.inject.Singleton")
    ), false, false);
    private static final Throwable $FAILURE;
    private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;
    private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, false, false);

    public int getOrder() {
        return 101;
    }

    static {
        AbstractInitializableBeanDefinition.MethodOrFieldReference constructor = null;
        Throwable failure = null;
        try {
            constructor = new AbstractInitializableBeanDefinition.MethodReference(BaseConverterFactory.class, "<init>", null, null);
        } catch (Throwable e) {
            failure = e;
        }
        $CONSTRUCTOR = constructor;
        $FAILURE = failure;
    }

    public BeanDefinition load() {
        return new $BaseConverterFactory$Definition();
    }

    public boolean isEnabled(BeanContext context) {
        return true;
    }

    public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
        return true;
    }

    public BaseConverterFactory instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
        return new BaseConverterFactory();
    }

    protected $BaseConverterFactory$Definition(Class beanType, AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
        super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, null, null, $INFO, new Condition[0], new Condition[0], $FAILURE);
    }

    public $BaseConverterFactory$Definition() {
        this(BaseConverterFactory.class, $CONSTRUCTOR);
    }
}
