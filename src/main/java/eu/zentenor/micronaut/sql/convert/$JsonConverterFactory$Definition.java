package eu.zentenor.micronaut.sql.convert;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.List;
import java.util.Map;
import java.util.Optional;

@Generated(
        service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $JsonConverterFactory$Definition
        extends AbstractInitializableBeanDefinitionAndReference<JsonConverterFactory> {
    public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(Map.of(
            "io.micronaut.core.annotation.Order",
            Map.of("value", 103),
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
            Map.of("value", 103),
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
        return 103;
    }

    static {
        AbstractInitializableBeanDefinition.MethodOrFieldReference constructor = null;
        Throwable failure = null;
        try {
            constructor = new AbstractInitializableBeanDefinition.MethodReference(JsonConverterFactory.class, "<init>", new Argument[]{Argument.of(ObjectMapper.class,"mapper")}, null);
        } catch (Throwable e) {
            failure = e;
        }
        $CONSTRUCTOR = constructor;
        $FAILURE = failure;
    }

    public BeanDefinition load() {
        return new $JsonConverterFactory$Definition();
    }

    public boolean isEnabled(BeanContext context) {
        return true;
    }

    public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
        return true;
    }

    public JsonConverterFactory instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
        return new JsonConverterFactory((ObjectMapper) super.getBeanForConstructorArgument(resolutionContext, context, 0, null));
    }

    protected $JsonConverterFactory$Definition(Class beanType, AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
        super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, null, null, $INFO, new Condition[0], new Condition[0], $FAILURE);
    }

    public $JsonConverterFactory$Definition() {
        this(JsonConverterFactory.class, $CONSTRUCTOR);
    }
}
