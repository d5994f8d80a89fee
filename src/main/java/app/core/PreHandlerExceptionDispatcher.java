/*
 * Forwards a coroutine exception to the platform's uncaught-exception pre-handler on API 26 and
 * 27. The pre-handler is found by reflection on Thread and cached, and the element is registered
 * under CoroutineExceptionHandler.Key.
 */
package app.core;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionDispatcher extends AbstractCoroutineContextElement implements UncaughtErrorHandler {
    // Cached reflective lookup; holding `this` means it has not been resolved yet.
    private volatile Object _preHandler = this;

    public PreHandlerExceptionDispatcher() {
        super(CoroutineExceptionHandler.Key);
    }

    public void dispatchToPreHandler(Throwable th, CoroutineContext context) throws IllegalAccessException, InvocationTargetException {
        // Outside API 26–27 the method does nothing.
        if (Build.VERSION.SDK_INT <= 27 && 26 <= Build.VERSION.SDK_INT) {
            Object pHandler = this._preHandler;
            Method method = null;
            if (pHandler != this) {
                method = (Method) pHandler;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // The method is kept only if it is public and static, because it is invoked
                    // with a null receiver.
                    if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                        method = declaredMethod;
                    }
                } catch (Throwable ignored) {
                }
                // A failed lookup caches null in place of the sentinel, so it is not retried
                // later.
                this._preHandler = method;
            }
            Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
            // A null or non-handler result is ignored.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
