// Stand-in for androidx.lifecycle.A_2: the R8 name of lifecycle's MutableLiveData as WorkManager's
// OperationKt.launchOperation names it inside ConfigFetchHandler (a library kind the app never
// builds). Compile stand-in: the piece only casts to it and hands it on.
package androidx.lifecycle;

public class A_2 {
}
