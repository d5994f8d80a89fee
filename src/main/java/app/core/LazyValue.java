package app.core;

import androidx.lifecycle.MutableLiveData;

/** lifecycle's LiveData as postValue fills it: the pending value under a lock, NOT_SET when none. */
public class LazyValue extends MutableLiveData<Object> {
    public static final Object NOT_SET = new Object();
    public final Object lock = new Object();
    public volatile Object pendingValue = NOT_SET;
}
