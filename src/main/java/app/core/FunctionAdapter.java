package app.core;

import java.util.function.Function;

// kind selects which of the two functions this instance stands for.
public final class FunctionAdapter implements Function {
    public final int kind;

    public FunctionAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 0 returns the shared default and ignores input; every other kind tests input for
        // null.
        switch (kind) {
            case 0:
                return SharedDefaults.instance.get();

            default:
                return input == null;
        }
    }
}
