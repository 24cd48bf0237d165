/*
 * Wraps the platform MeasurementManager so a call can suspend its caller until the manager
 * answers. Each method builds a CancellableCall around the intercepted continuation and marks it
 * cancellable. getApiStatus, registerSource and registerTrigger give the manager a
 * ContinuationCallback that completes that call, then return its getResult, which is either the
 * suspension marker or a finished result. deleteRegistrations and the two web registration methods
 * pass to Unsupported instead of the manager.
 */
package measurement;

import checks.ParamChecks;

import coroutine.CancellableCall;

import fallback.Unsupported;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import async.ResumeHandle;
import asyncstate.SuspendState;
import core.EmptyResult;

import interception.Interceptors;

import requests.RequestOptions;

import callbacks.ContinuationCallback;

public final class MeasurementClient {
  public final MeasurementManager manager;

  public MeasurementClient(Context context) {
    ParamChecks.checkNotNullParameter("context", context);
    // The manager is looked up from the context by class and passed through ParamChecks before the
    // cast.
    final Object systemService = context.getSystemService(MeasurementManager.class);
    ParamChecks.checkNotNullExpressionValue("context.getSystemService\u2026:class.java\n            )", systemService);
    this.manager = (MeasurementManager)systemService;
  }
  
  public Object deleteRegistrations(DeletionRequest request, ResumeHandle continuation) {
    CancellableCall call = new CancellableCall(1, Interceptors.intercepted(continuation));
    call.initCancellability();
    Unsupported.deleteRegistrations();
    throw null;
  }
  
  
  public Object getApiStatus(ResumeHandle continuation) {
    CancellableCall call = new CancellableCall(1, Interceptors.intercepted(continuation));
    call.initCancellability();
    // RequestOptions(1) fills the manager's executor parameter and the callback fills its receiver
    // parameter, so the manager's answer resumes call.
    this.manager.getMeasurementApiStatus(new RequestOptions(1), new ContinuationCallback(call));
    return call.getResult();
  }
  
  
  public Object registerSource(Uri uri, InputEvent inputEvent, ResumeHandle continuation) {
    CancellableCall call = new CancellableCall(1, Interceptors.intercepted(continuation));
    call.initCancellability();
    this.manager.registerSource(uri, inputEvent, new RequestOptions(1), new ContinuationCallback(call));
    Object object = call.getResult();
    // A suspension marker is passed up unchanged so the caller waits; a completed result is
    // reported as EmptyResult.INSTANCE.
    return (object == SuspendState.COROUTINE_SUSPENDED) ? object : EmptyResult.INSTANCE;
  }
  
  
  public Object registerTrigger(Uri uri, ResumeHandle continuation) {
    CancellableCall call = new CancellableCall(1, Interceptors.intercepted(continuation));
    call.initCancellability();
    this.manager.registerTrigger(uri, new RequestOptions(1), new ContinuationCallback(call));
    Object object = call.getResult();
    return (object == SuspendState.COROUTINE_SUSPENDED) ? object : EmptyResult.INSTANCE;
  }
  

  public Object registerWebSource(WebSourceRequest request, ResumeHandle continuation) {
    CancellableCall call = new CancellableCall(1, Interceptors.intercepted(continuation));
    call.initCancellability();
    Unsupported.registerWebSource();
    throw null;
  }
  
  public Object registerWebTrigger(WebTriggerRequest request, ResumeHandle continuation) {
    CancellableCall call = new CancellableCall(1, Interceptors.intercepted(continuation));
    call.initCancellability();
    Unsupported.registerWebTrigger();
    throw null;
  }
}
