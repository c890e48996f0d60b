// Stand-in for Bolts (bolts-tasks 1.4.0, which Fresco's image pipeline needs and the registry
// does not serve): the work to run once a Task has finished.
package bolts;

public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
