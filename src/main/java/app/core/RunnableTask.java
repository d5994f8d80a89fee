/*
 * A single Runnable that serves many small posted jobs. It picks its behaviour from taskType and
 * casts target and payload to whatever that case expects. The general constructors take the type
 * explicitly, while the dedicated ones fix it at 4, 6, 15, 16 or 17 and fill target and payload
 * for that case. The cases cover showing overflow menus, activity recreation, biometric help text,
 * font callbacks, screen bounds, fragment effects, first-frame handling, worker threads, coroutine
 * resumption and draining, tab scrolling, swipe settling, and Task continuations and listeners.
 * Only cases 11 and 15 reuse the same instance, by dispatching it again or posting it again.
 */
package app.core;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.ScrollingTabContainerView;
import androidx.biometric.BiometricFragment;
import androidx.biometric.BiometricViewModel;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Consumer;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.util.Util;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class RunnableTask implements Runnable
{
    /**
     * Selects the branch in run. Any value not matched by 0 to 16 takes the default branch, which
     * is the same as 17.
     */
    public final int taskType;
    /**
     * Second operand of the chosen case. It is not final because case 11 replaces it with each
     * next task it drains.
     */
    public Object payload;
    /**
     * First operand of the chosen case. A value of the wrong type fails with ClassCastException
     * only when run executes.
     */
    public final Object target;
    /** Type 15: whether the settled view is reported dismissed. */
    private boolean dismiss;

    /**
     * Generic constructor: target and payload must match the types that the case chosen by
     * taskType casts them to.
     */
    public RunnableTask(Object target, int taskType, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                // Opens a posted overflow popup. The menu callback is told about a mode change
                // before the anchor is checked, so it runs even when nothing is shown.
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) target;
                MenuModel menu = presenter.menu;
                if (menu != null) {
                    MenuBuilderCallback cb = menu.callback;
                    if (cb != null) cb.onMenuModeChange(menu);
                }

                View shownAnchor = (View) presenter.menuView;
                // A detached anchor has no window token. In that case nothing is shown and only
                // presenter.postedOpenRunnable is cleared.
                if (shownAnchor == null || shownAnchor.getWindowToken() == null) {
                    presenter.postedOpenRunnable = null; 
                    break;
                }

                MenuPopup popupHelper = (MenuPopup) payload;
                // If tryShow fails, the helper is still shown at offset 0,0 when it has an anchor
                // view. With neither, presenter.overflowPopup keeps its old value.
                if (popupHelper.tryShow()) {
                    presenter.overflowPopup = popupHelper;
                } else if (popupHelper.anchorView != null) {
                    popupHelper.showPopup(0, 0, false, false);
                    presenter.overflowPopup = popupHelper;
                }
                presenter.postedOpenRunnable = null;
                break;
            }
            case 1:
                ((RecreationCallbacks) payload).currentToken = target;
                break;
            case 2: {
                // Removes the recreation callbacks held in target from the application given as
                // payload.
                Application app = (Application) payload;
                app.unregisterActivityLifecycleCallbacks((RecreationCallbacks) target);
                break;
            }
            case 3: {
                // Stops the activity through a reflected method called on the token, using the
                // variant that takes a reason string when it exists.
                try {
                    Object activity = target;
                    Object token = payload;
                    
                    if (ActivityRecreation.stopMethodWithReason != null) {
                        ActivityRecreation.stopMethodWithReason.invoke(token, activity, false, "AppCompat recreation");
                    } else {
                        ActivityRecreation.stopMethod.invoke(token, activity, false);
                    }
                } catch (RuntimeException ex) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses, other messages and every non-runtime Throwable end the
                    // case silently.
                    if (ex.getClass() != RuntimeException.class || ex.getMessage() == null || !ex.getMessage().startsWith("Unable to stop")) {
                        break;
                    }
                    throw ex;
                } catch (Throwable ignored) {
                }
                break;
            }
            case 4: {
                BiometricFragment bf = (BiometricFragment) target;
                CharSequence msg = (CharSequence) payload;
                // Private view-model fields are reached by reflection. The help-message LiveData
                // is created first if it is still null, so updateValue always gets a non-null
                // holder.
                BiometricViewModel vm = Reflect.get(bf, "mViewModel");
                if (Reflect.get(vm, "mFingerprintDialogHelpMessage") == null) Reflect.set(vm, "mFingerprintDialogHelpMessage", new MutableLiveData<CharSequence>());
                Reflect.callStatic(BiometricViewModel.class, "updateValue", Reflect.get(vm, "mFingerprintDialogHelpMessage"), msg);
                break;
            }
            case 5: {
                // Gives the typeface in target to the request's font callback, or does nothing
                // when no callback is set.
                ResourcesCompat.FontCallback handler = (ResourcesCompat.FontCallback) ((TypefaceRequest) payload).callback;
                if (handler != null) handler.onFontRetrieved((Typeface) target);
                break;
            }
            case 6: {
                View view = (View) payload;
                Rect rect = (Rect) target;
                // Fills the rect in target with the view's bounds on screen.
                TransitionHelper.getBoundsOnScreen(rect, view);
                break;
            }
            case 7: {
                SpecialEffectsOperation f = (SpecialEffectsOperation) target;
                PendingOperation rs = (PendingOperation) payload;
                // Completes the pending operation. The verbose-logging branch has no effect on
                // state.
                rs.complete();
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Objects.toString(f);
                }
                break;
            }
            case 8: {
                HardwareConfigState sh = HardwareConfigState.getInstance();
                sh.getClass();
                // The main-thread assertion throws if this runs on any other thread, before
                // hardware bitmaps are unblocked.
                Util.assertMainThread();
                sh.unblockHardwareBitmaps();

                FirstFrameDrawListener obs = (FirstFrameDrawListener) target;
                // Marks the shared state as drawn, removes the listener given as payload from the
                // root view's tree observer, and then clears the state's pending list.
                obs.state.drawn = true;

                View root = obs.view;
                FirstFrameDrawListener observer = (FirstFrameDrawListener) payload;
                root.getViewTreeObserver().removeOnDrawListener(observer);
                
                obs.state.pending.clear();
                break;
            }
            case 9: {
                WorkerThreadFactory dispatcher = (WorkerThreadFactory) target;
                
                if (dispatcher.preventNetworkOperations) {
                    // A StrictMode thread policy affects only the current thread, so it is set
                    // here inside the worker before the payload runs. Any network access then
                    // kills the process.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                
                try {
                    ((Runnable) payload).run();
                } catch (Throwable t) {
                    dispatcher.throwableStrategy.getClass();
                }
                break;
            }
            case 10: {
                // Resumes the continuation, through its intercepted form, with a failure result
                // that holds the exception from target.
                IntrinsicsKt.intercepted((kotlin.coroutines.Continuation) payload).resumeWith(ResultKt.createFailure((Exception) target));
                break;
            }
            case 11: {
                // Drains a limited dispatcher's queue on one thread. Each task's throwable goes to
                // the coroutine exception handler, and then the next task is fetched into payload.
                // The loop returns as soon as obtainTask yields null.
                int processed = 0;
                
                while (true) {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable t) {
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, t);
                    }
                    
                    LimitedDispatcher loop = (LimitedDispatcher) target;
                    Runnable next = loop.obtainTask();
                    if (next == null) {
                        return;
                    }
                    payload = next;
                    
                    // after 16 tasks in a row, hand the thread back if the dispatcher asks for it
                    if (++processed < 16) {
                        continue;
                    }
                    
                    // processed is never reset. After the 16th task it stays at 16 or more, so the
                    // dispatcher is asked after every later task. If dispatching is needed, this
                    // same instance, with the next task already in payload, is handed to the
                    // dispatcher and run returns.
                    CoroutineDispatcher dispatcher = loop.dispatcher;
                    if (dispatcher.isDispatchNeeded(loop)) {
                        dispatcher.dispatch(loop, this);
                        return;
                    }
                }
            }
            case 12:
                ((Consumer) payload).accept(target);
                break;
            case 13: {
                View tab = (View) payload;
                ScrollingTabContainerView tabView = (ScrollingTabContainerView) target;
                // Centres the tab in the container. For example, a container 400 wide and a tab
                // 100 wide at left 500 give a half-gap of 150 and a scroll to x 350. The selector
                // field is then cleared by reflection.
                int tabLeft = tab.getLeft();
                int scrollX = (tabView.getWidth() - tab.getWidth()) / 2;
                tabView.smoothScrollTo(tabLeft - scrollX, 0);
                Reflect.set(tabView, "mTabSelector", null);
                break;
            }
            case 14: {
                SpecialEffectsQueue queue = (SpecialEffectsQueue) target;
                SpecialEffectsOperation operation = (SpecialEffectsOperation) payload;
                // Drops the operation from both the pending and the running lists of the queue.
                queue.pendingOperations.remove(operation);
                queue.runningOperations.remove(operation);
                break;
            }
            case 15: {
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
                ViewDragHelper viewDragHelper = Reflect.get(behavior, "viewDragHelper");
                // While settling continues, the task re-posts itself for the next animation frame.
                // It stops when settling ends or there is no helper, and then reports a dismiss.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    ((View) payload).postOnAnimation(this);
                } else if (dismiss && behavior.getListener() != null) {
                    behavior.getListener().onDismiss((View) payload);
                }
                break;
            }
            case 16:
                executeAndNotify();
                break;
            case 17:
            default: {
                // Type 17 and any unknown type: calls the OnCompleteListener in second with the
                // task while holding first as the lock. It is skipped when second is null.
                TaskCallbackHolder callback = (TaskCallbackHolder) target;
                Object consumer = callback.first;
                
                synchronized (consumer) {
                    if (callback.second != null) {
                        ((OnCompleteListener) callback.second).onComplete((Task) payload);
                    }
                }
                break;
            }
        }
    }

    /**
     * Handles type 16. If the payload task was canceled, the task in second is marked complete and
     * canceled under its lock and its listeners are flushed. Otherwise the continuation in first
     * is applied to the payload, and second receives the result or the exception.
     */
    private void executeAndNotify() {
        Task task = (Task) payload;
        if (((TaskImpl) task).canceled) {
            TaskCallbackHolder dispatcher = (TaskCallbackHolder) target;
            TaskImpl sourceTask = (TaskImpl) dispatcher.second;
            Object lock = sourceTask.lock;
            
            synchronized (lock) {
                // A task that is already complete returns here, so cancelling again does not flush
                // its listeners a second time.
                if (sourceTask.complete) return;
                sourceTask.complete = true;
                sourceTask.canceled = true;
            }
            // The flush runs after the lock is released.
            sourceTask.listeners.flush(sourceTask);
            return;
        }
        
        Object resultValue;
        try {
            Continuation successContinuation = (Continuation) ((TaskCallbackHolder) target).first;
            resultValue = successContinuation.then(task);
        } catch (RuntimeExecutionException ex) {
            // The wrapper is unwrapped. An Exception cause becomes the failure; otherwise, for
            // example an Error or a null cause, the wrapper itself is recorded.
            if (ex.getCause() instanceof Exception) {
                TaskCallbackHolder outerDispatcher = (TaskCallbackHolder) target;
                Exception innerError = (Exception) ex.getCause();
                ((TaskImpl) outerDispatcher.second).setException(innerError);
            } else {
                ((TaskImpl) ((TaskCallbackHolder) target).second).setException(ex);
            }
            return;
        } catch (Exception simpleError) {
            ((TaskImpl) ((TaskCallbackHolder) target).second).setException(simpleError);
            return;
        }
        TaskImpl receivingTask = (TaskImpl) ((TaskCallbackHolder) target).second;
        receivingTask.setResult(resultValue);
    }

    /**
     * Same as the generic constructor with payload first. The boolean only gives this signature
     * its own shape.
     */
    public RunnableTask(Object payload, Object target, int taskType, boolean unused) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Type 16: first holds the continuation and second the task to complete. A null holder fails
     * here rather than later in run.
     */
    public RunnableTask(TaskCallbackHolder dispatcher, Task task) {
        this.taskType = 16;
        this.payload = task;
        Objects.requireNonNull(dispatcher);
        this.target = dispatcher;
    }

    /**
     * Type 17: the byte only separates this signature from the type-16 one. The holder supplies
     * the lock in first and the listener in second.
     */
    public RunnableTask(TaskCallbackHolder dispatcher, Task task, byte unused) {
        this.taskType = 17;
        this.payload = task;
        Objects.requireNonNull(dispatcher);
        this.target = dispatcher;
    }

    // Swipe Dismiss
    public RunnableTask(SwipeDismissBehavior behavior, View sheet, boolean dismiss) {
        this.taskType = 15;
        this.target = behavior;
        this.payload = sheet;
        this.dismiss = dismiss;
    }

    /**
     * Type 6: the first argument is not stored. When run executes, rect receives the view's
     * on-screen bounds.
     */
    public RunnableTask(TransitionHelper unused, View view, Rect rect) {
        this.taskType = 6;
        this.payload = view;
        this.target = rect;
    }

    // Biometric Usage
    public RunnableTask(BiometricFragment fragment, int unused, CharSequence error) {
        this.taskType = 4;
        this.target = fragment;
        this.payload = error;
    }
}
