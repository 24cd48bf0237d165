// Stand-in for kotlin.coroutines.Continuation as the app's compiled coroutine code names it
// (app.continuation.TaskContinuation; kotlinx-coroutines is not served here).
// (Written by the ADS helper for app.ads.AdsInitializer; see /work/tools/notes-helper2-ads.md.)
package app.continuation;

public interface TaskContinuation {
}
