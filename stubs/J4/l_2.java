// Stand-in for J4.l_2: Kotlin's kotlin.jvm.functions.Function1 under its R8 name (the stdlib is
// served, this name is not); g is invoke. TimerUpdater implements it and TimerObserver calls it.
package J4;

public interface l_2 {
    Object g(Object value);
}
