package app.core;

/** Makes the LoadTask of a ModelProvider. */
public interface LoadTaskFactory {
    LoadTask createTask(ModelProvider provider);
}
