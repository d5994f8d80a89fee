/*
 * Kotlin function reference to Collector.emit, kept as one shared INSTANCE. Its invoke takes the
 * collector, the value and the continuation as three untyped arguments, forwards them to emit and
 * returns emit's result.
 */
package app.core;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EmitFunctionReference extends FunctionReferenceImpl implements Function3 {
    public static final EmitFunctionReference INSTANCE = new EmitFunctionReference(3, Collector.class, "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object collector, Object value, Object continuation) {
        return ((Collector) collector).emit(value, (Continuation) continuation);
    }
}
