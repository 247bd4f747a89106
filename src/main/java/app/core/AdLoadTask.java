/*
 * Runs one of many unrelated small jobs chosen by the integer kind. Each job casts the shared
 * owner and payload fields to its own types, so a task built with mismatched objects fails with
 * ClassCastException only when it runs. The jobs include showing an overflow menu popup, stopping
 * an activity by reflection during recreation, completing and chaining futures for background
 * work, keeping a serial queue moving, building skin-tone emoji variants, reporting billing
 * timeouts, preparing worker threads, and loading or placing ad views. Kinds without a case of
 * their own, 1 among them, fall to the default branch, and storeEntry serves only kind 13.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import androidx.work.Worker;

import com.google.android.gms.internal.ads.ab1;
import com.google.android.gms.internal.ads.ba0;
import com.google.android.gms.internal.ads.bo;
import com.google.android.gms.internal.ads.ds;
import com.google.android.gms.internal.ads.h11;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.ads.zzasj;
import com.google.android.gms.internal.measurement.t6_2;
import com.obdarel.eazytype.tamil.free.setup.RemoveAdsActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class AdLoadTask implements Runnable {
    /**
     * Selects the branch taken in run; the field is final, so one task always performs the same
     * job.
     */
    public final int kind;
    /**
     * The first object, whose role depends on kind: for example the presenter in kind 0, the
     * worker in kind 9 and the callback in kinds 19 to 22.
     */
    public final Object owner;
    /**
     * The second object for the chosen kind, such as the popup in kind 0, the future to complete
     * in kind 9 and the billing client in kinds 17 and 19 to 22.
     */
    public final Object payload;

    /**
     * Takes owner, kind, payload in that order; the overload at the end takes payload, owner,
     * kind. Both object slots are Object, so the position of the int alone picks the overload, and
     * swapping the two objects compiles but breaks the casts in run.
     */
    public AdLoadTask(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Used by kind 13: looks up the running spec for the work id held in payload. Only when the
     * spec exists and has constraints is it recorded and a constraint listener started. Both the
     * spec map and the job map are keyed by d_2.n(entry) and written inside the dispatcher's lock,
     * so code holding that lock sees both maps change together.
     */
    private final void storeEntry() {
        records.WorkEntry entry = ((foreground.ForegroundDispatcher) this.owner).workManager.processor.getRunningSpec((String) this.payload);
        if (entry != null && entry.hasConstraints()) {
            synchronized (((foreground.ForegroundDispatcher) this.owner).lock) {
                foreground.ForegroundDispatcher dispatcher = (foreground.ForegroundDispatcher) this.owner;
                dispatcher.specsById.put(com.bumptech.glide.d_2.n(entry), entry);
                // The dispatcher itself is passed as the last argument, and the listening runs on
                // the task executor's dispatcher; the returned handle is kept under the same key
                // as the spec.
                jobs.JobHandle job = constraints.ConstraintWatch.listen(dispatcher.constraintsTracker, entry, ((executor.WorkTaskExecutor) dispatcher.taskExecutor).dispatcher, dispatcher);
                dispatcher.trackedJobs.put(com.bumptech.glide.d_2.n(entry), job);
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0: the menu's callback is notified first. The pending overflow popup is
                // then shown only while the menu view is attached to a window, because
                // getWindowToken is null before attach and after detach.
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.owner;
                menu.MenuModel menuModel = presenter.menu;
                if (menuModel != null) {
                    menu.MenuCallback callback = menuModel.callback;
                    if (callback != null) {
                        callback.onModeChanged(menuModel);
                    }
                }
                View view = (View) presenter.menuView;
                if (view != null && view.getWindowToken() != null) {
                    OverflowPopupHelper popup = (OverflowPopupHelper) this.payload;
                    // A popup already on screen is simply adopted; one not showing is shown only
                    // if it has an anchor, and otherwise it is dropped without being shown.
                    if (popup.isShowing()) {
                        presenter.overflowPopup = popup;
                    } else if (popup.anchor != null) {
                        popup.show(0, 0, false, false);
                        presenter.overflowPopup = popup;
                    }
                }
                // Cleared on every path, whether the popup was shown or not, so the same pending
                // open is not attempted again.
                presenter.pendingOpen = null;
                return;
            case 2:
                ((activity.RecreateWatcher) this.payload).currentActivity = this.owner;
                return;
            // Kind 3 unregisters the watcher in owner from the application in payload, so it
            // receives no further lifecycle callbacks.
            case 3:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((activity.RecreateWatcher) this.owner);
                return;
            case 4:
                // Kind 4: owner is the activity token and payload the activity thread object. The
                // reflective stop method that takes a reason string is preferred, and the
                // two-argument one is used when that method is null.
                Object token = this.owner;
                Object activityThread = this.payload;
                try {
                    Method method = activity.RecreationHelper.performStopWithReason;
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        activity.RecreationHelper.performStop.invoke(activityThread, token, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; subclasses and other messages are swallowed. Other throwables,
                    // including the InvocationTargetException that Method.invoke throws when the
                    // called method fails, are logged below.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    return;
                }
            case 5:
                qq loader = (qq) this.owner;
                loader.B = (callbacks.TimeoutCallback) this.payload;
                loader.b();
                return;
            case 6:
                androidx.fragment.app.s0_2.b((ArrayList) this.payload, 4);
                return;
            case 7:
                ((androidx.fragment.app.g_2) this.payload).b();
                return;
            case 8:
                ((androidx.fragment.app.e1_2) this.payload).c();
                return;
            case 9:
                // Kind 9: completes the payload future either with the worker's foreground info or
                // with whatever that call throws, so a waiter is not left blocked when the call
                // fails.
                Worker worker = (Worker) this.owner;
                futures.PendingFuture infoFuture = (futures.PendingFuture) this.payload;
                try {
                    infoFuture.set(worker.getForegroundInfo());
                } catch (Throwable th) {
                    infoFuture.setException(th);
                }
                return;
            case 10:
                // Kind 10: does nothing once the runner's result future holds the cancelled
                // marker. Otherwise get() waits on the payload future. If that future failed, the
                // thrown error fails the result future and startWork is never called; if it
                // succeeded, the future returned by startWork becomes the source of the result
                // future.
                if (!(((workrun.WorkRunner) this.owner).resultFuture.value instanceof futures.CancelledMarker)) {
                    try {
                        ((listenable.ObservableFuture) this.payload).get();
                        work.WorkLog log = work.WorkLog.get();
                        String tag = workrun.WorkRunner.TAG;
                        StringBuilder sb = new StringBuilder("Starting work for ");
                        workrun.WorkRunner runner = (workrun.WorkRunner) this.owner;
                        sb.append(runner.spec.workerClassName);
                        log.debug(tag, sb.toString());
                        runner.resultFuture.setFuture(runner.worker.startWork());
                        return;
                    } catch (Throwable th) {
                        ((workrun.WorkRunner) this.owner).resultFuture.setException(th);
                        return;
                    }
                }
                return;
            case 11:
                workrun.WorkRunner finishedRunner = (workrun.WorkRunner) this.owner;
                try {
                    try {
                        // Kind 11: reads the finished result; payload is the work name used in the
                        // log messages.
                        work.WorkOutcome outcome = (work.WorkOutcome) finishedRunner.resultFuture.get();
                        // A null outcome only logs a warning, and result keeps whatever value it
                        // held before.
                        if (outcome == null) {
                            work.WorkLog.get().warning(workrun.WorkRunner.TAG, finishedRunner.spec.workerClassName + " returned a null result. Treating it as a failure.");
                            return;
                        }
                        work.WorkLog.get().debug(workrun.WorkRunner.TAG, finishedRunner.spec.workerClassName + " returned a " + outcome + ".");
                        finishedRunner.result = outcome;
                        return;
                    } catch (CancellationException e) {
                        work.WorkLog log = work.WorkLog.get();
                        String tag = workrun.WorkRunner.TAG;
                        String message = ((String) this.payload) + " was cancelled";
                        // 4 is android.util.Log.INFO, so the cancel notice is logged only when the
                        // logger's level lets info messages through.
                        if (log.level <= 4) {
                            Log.i(tag, message, e);
                        }
                        return;
                    } catch (InterruptedException e) {
                        String name = (String) this.payload;
                        work.WorkLog.get().error(workrun.WorkRunner.TAG, name + " failed because it threw an exception/error", e);
                        return;
                    } catch (ExecutionException e) {
                        String name = (String) this.payload;
                        work.WorkLog.get().error(workrun.WorkRunner.TAG, name + " failed because it threw an exception/error", e);
                        return;
                    }
                } finally {
                    // Reached on every path, including null, cancelled and failed outcomes, so the
                    // runner is finished whatever the result was.
                    finishedRunner.finish();
                }
            case 12:
                work.WorkLog scheduleLog = work.WorkLog.get();
                String scheduleTag = delay.DelayedScheduler.TAG;
                records.WorkEntry scheduled = (records.WorkEntry) this.payload;
                scheduleLog.debug(scheduleTag, "Scheduling work " + scheduled.id);
                ((delay.DelayedScheduler) this.owner).scheduler.schedule(scheduled);
                return;
            case 13:
                storeEntry();
                return;
            case 14:
                // Kind 14: runs the queued task, then in finally, even if the task threw, asks the
                // serial runner under its lock to start the next one, so one failing task does not
                // stall the rest of the queue.
                try {
                    ((Runnable) this.owner).run();
                    return;
                } finally {
                    workutil.SerialRunner serialRunner = (workutil.SerialRunner) this.payload;
                    synchronized (serialRunner.lock) {
                        serialRunner.scheduleNext();
                    }
                }
            case 15:
                // Kind 15: does nothing if the update task's future was already cancelled. The
                // payload future holds the worker's foreground info, and a null value becomes an
                // IllegalStateException that fails the task future through the catch below.
                if (!(((workutil.ForegroundUpdateTask) this.owner).future.value instanceof futures.CancelledMarker)) {
                    try {
                        work.ForegroundSpec foregroundSpec = (work.ForegroundSpec) ((futures.PendingFuture) this.payload).get();
                        if (foregroundSpec == null) {
                            throw new IllegalStateException("Worker was marked important (" + ((workutil.ForegroundUpdateTask) this.owner).spec.workerClassName + ") but did not provide ForegroundInfo");
                        }
                        work.WorkLog.get().debug(workutil.ForegroundUpdateTask.TAG, "Updating notification for " + ((workutil.ForegroundUpdateTask) this.owner).spec.workerClassName);
                        workutil.ForegroundUpdateTask updateTask = (workutil.ForegroundUpdateTask) this.owner;
                        futures.PendingFuture taskFuture = updateTask.future;
                        workutil.DefaultForegroundSetter setter = (workutil.DefaultForegroundSetter) updateTask.foregroundSetter;
                        Context context = updateTask.context;
                        UUID id = updateTask.worker.getId();
                        // A fresh future is completed by a kind-1 DispatchRunnable on the setter's
                        // executor. The task future is chained to it, so it finishes only when the
                        // notification update does.
                        futures.PendingFuture setFuture = new futures.PendingFuture();
                        ((executor.WorkTaskExecutor) setter.taskExecutor).execute(new tasks.DispatchRunnable(setter, setFuture, id, foregroundSpec, context, 1));
                        taskFuture.setFuture(setFuture);
                    } catch (Throwable th) {
                        ((workutil.ForegroundUpdateTask) this.owner).future.setException(th);
                    }
                }
                return;
            case 16:
                // Kind 16: builds five tone variants of the emoji in payload, one per modifier in
                // the order listed. They become the owner emoji's variants, and each variant's
                // base points back to the owner.
                emojitone.ToneEmoji[] toneEmojis = new emojitone.ToneEmoji[5];
                for (int index = 0; index < 5; index++) {
                    String tone = index != 0 ? index != 1 ? index != 2 ? index != 3 ? index != 4 ? "" : "🏿" : "🏾" : "🏽" : "🏼" : "🏻";
                    String source = (String) this.payload;
                    String[][] pairs = emoji.EmojiData.pairs;
                    // Any tone modifier already in the source is removed first, so a source that
                    // is already toned does not carry its old tone into the variants.
                    String base = source.replace("\ud83c\udffb", "").replace("\ud83c\udffc", "")
                            .replace("\ud83c\udffd", "").replace("\ud83c\udffe", "").replace("\ud83c\udfff", "");
                    int length = base.length();
                    // Split off a trailing zero-width-joiner sequence so the tone goes on the base emoji
                    String joiner;
                    // The first test looks two chars back (the joiner plus one char), the second
                    // three chars back (the joiner plus a surrogate pair). For example, a 5-char
                    // base with the joiner at index 3 gives a 2-char joiner part and keeps the
                    // first 3 chars as base. A base of 2 chars or fewer is never split.
                    if (length > 2 && base.charAt(base.length() - 2) == 8205) {
                        joiner = base.substring(base.length() - 2);
                        base = base.substring(0, base.length() - 2);
                    } else if (length > 3 && base.charAt(base.length() - 3) == 8205) {
                        joiner = base.substring(base.length() - 3);
                        base = base.substring(0, base.length() - 3);
                    } else {
                        joiner = null;
                    }
                    String variant = t6_2.i(base, tone);
                    if (joiner != null) {
                        variant = t6_2.i(variant, joiner);
                    }
                    // Each variant gets an empty variant array, so tones do not nest under tones.
                    emoji.Emoji[] noVariants = new emoji.Emoji[0];
                    toneEmojis[index] = new emojitone.ToneEmoji(variant, noVariants);
                }
                emoji.Emoji parent = (emojitone.ToneEmoji) this.owner;
                // The list holds the same objects as the array, so setting base in the loop below
                // links every listed variant back to the parent.
                parent.variants = Arrays.asList(toneEmojis);
                for (int index = 0; index < 5; index++) {
                    toneEmojis[index].base = parent;
                }
                return;
            case 17:
                // Kind 17: delivers the billing result with a null purchase list to the broadcast
                // listener when one is set. When no listener is set, the result reaches no one and
                // only a message is logged.
                billing.BillingServiceClient billingClient = (billing.BillingServiceClient) this.payload;
                billing.BillingResult billingResult = (billing.BillingResult) this.owner;
                if (((billing.PurchaseBroadcasts) billingClient.billingHelper.broadcasts).listener != null) {
                    ((billing.PurchaseBroadcasts) billingClient.billingHelper.broadcasts).listener.onUpdate(billingResult, null);
                    return;
                }
                billing.PurchaseBroadcasts broadcasts = (billing.PurchaseBroadcasts) billingClient.billingHelper.broadcasts;
                int count = billing.PurchaseBroadcasts.count;
                broadcasts.getClass();
                com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "No valid listener is set in BroadcastManager");
                return;
            case 18:
                Future future = (Future) this.payload;
                // Kind 18 is a timeout watchdog that acts only while the payload future is still
                // running. It cancels the future with interruption, then runs the fallback in
                // owner if there is one. A future that has already finished or been cancelled is
                // left alone.
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable fallback = (Runnable) this.owner;
                    future.cancel(true);
                    com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Async task is taking too long, cancel it!");
                    if (fallback != null) {
                        fallback.run();
                        return;
                    }
                    return;
                }
                return;
            case 19:
                // Kinds 19 to 22 each log a timed-out result through the client's analytics
                // logger, with a different second code, and then tell their callback. Kind 19
                // calls onTimeout, 20 passes timedOut with i_2.y, 21 passes timedOut with null
                // details, and 22 passes an empty product list.
                billing.BillingServiceClient serviceClient = (billing.BillingServiceClient) this.payload;
                callbacks.TimeoutCallback timeoutCallback = (callbacks.TimeoutCallback) this.owner;
                serviceClient.analyticsLogger.log(com.bumptech.glide.d_2.C(24, 8, billing.CommonResults.timedOut));
                timeoutCallback.onTimeout();
                return;
            case 20:
                billing.BillingServiceClient queryClient = (billing.BillingServiceClient) this.payload;
                billing.PurchasesQueryListener queryListener = (billing.PurchasesQueryListener) this.owner;
                queryClient.analyticsLogger.log(com.bumptech.glide.d_2.C(24, 9, billing.CommonResults.timedOut));
                com.google.android.gms.internal.play_billing.c_2 emptyValue = com.google.android.gms.internal.play_billing.e_2.v;
                queryListener.onQueryResult(billing.CommonResults.timedOut, com.google.android.gms.internal.play_billing.i_2.y);
                return;
            case 21:
                billing.BillingServiceClient detailsClient = (billing.BillingServiceClient) this.payload;
                billing.DetailsCallback detailsCallback = (billing.DetailsCallback) this.owner;
                detailsClient.analyticsLogger.log(com.bumptech.glide.d_2.C(24, 11, billing.CommonResults.timedOut));
                detailsCallback.onResponse(billing.CommonResults.timedOut, null);
                return;
            case 22:
                billing.BillingServiceClient productsClient = (billing.BillingServiceClient) this.payload;
                // Kind 22 casts the callback to RemoveAdsActivity, so it works only when that
                // activity is the callback; the activity receives an empty list rather than null.
                billing.ProductListCallback productCallback = (billing.ProductListCallback) this.owner;
                productsClient.analyticsLogger.log(com.bumptech.glide.d_2.C(24, 7, billing.CommonResults.timedOut));
                ((RemoveAdsActivity) productCallback).storeProductDetails(new ArrayList());
                return;
            case 23:
                // 10 is Process.THREAD_PRIORITY_BACKGROUND. It is set on whichever thread runs
                // this task, before the payload runs, and it stays on that thread afterwards.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.payload).run();
                return;
            case 24:
                threads.WorkerThreadFactory threadFactory = (threads.WorkerThreadFactory) this.owner;
                // With blockNetwork set, any network access on this thread kills the process
                // through StrictMode's penaltyDeath. The policy stays in force for later work on
                // the same thread.
                if (threadFactory.blockNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                    return;
                } catch (Throwable th) {
                    // A throwable from the payload goes to the failure strategy instead of
                    // escaping run and ending the thread.
                    threadFactory.failureStrategy.handle(th);
                    return;
                }
            case 25:
                admanager.ManagedAdView adView = (admanager.ManagedAdView) this.payload;
                adrequest.BaseAdRequest adRequest = (admanager.ManagedAdRequest) this.owner;
                adView.getClass();
                try {
                    // Kind 25: an IllegalStateException from loadAd is passed to bo.a(...).q with
                    // the view's context instead of being thrown to the caller.
                    adView.client.loadAd(adRequest.requestData);
                    return;
                } catch (IllegalStateException e) {
                    bo.a(adView.getContext()).q("AdManagerAdView.loadAd", e);
                    return;
                }
            case 26:
                adclient.AdViewHost viewHost = (adclient.AdViewHost) this.payload;
                wrapper.WrappedObject wrapped = (wrapper.WrappedObject) this.owner;
                viewHost.getClass();
                // Kind 26: the wrapped object must unwrap to a View, which is then added to the
                // host's container.
                View adContent = (View) wrapper.ObjectUnwrapper.unwrap(wrapped);
                viewHost.container.addView(adContent);
                return;
            case 27:
                ((overlay.AdOverlay) ((overlay.OverlayState) this.payload).overlay).activity.getWindow().setBackgroundDrawable((Drawable) this.owner);
                return;
            case 28:
                tagging.TaggingJsBridge jsBridge = (tagging.TaggingJsBridge) this.payload;
                String clickUrl = (String) this.owner;
                jsBridge.getClass();
                // Kind 28: the click URL is parsed once. If appending the click signal throws
                // zzasj, the error is logged and reported, and the unmodified URI is still opened,
                // so a failed append does not stop the click.
                Uri uri = Uri.parse(clickUrl);
                try {
                    uri = jsBridge.signalAppender.append(uri, jsBridge.context, jsBridge.hostView, null);
                } catch (zzasj e) {
                    ds.c("Failed to append the click signal to URL: ", e);
                    adweb.AdServices.instance.errorReporter.report("TaggingLibraryJsInterface.recordClick", e);
                }
                jsBridge.urlOpener.open(uri.toString(), null);
                return;
            default:
                tagging.QueryInfoTask queryTask = (tagging.QueryInfoTask) this.payload;
                ba0[] results = (ba0[]) this.owner;
                queryTask.getClass();
                // Default: only the first entry of the owner array is used, so the array needs at
                // least one element. A null first entry leaves the result sink untouched;
                // otherwise the sink is set from ab1.q0(first).
                ba0 first = results[0];
                if (first != null) {
                    h11 wrappedFuture = ab1.q0(first);
                    queryTask.resultSink.setFuture(wrappedFuture);
                    return;
                }
                return;
        }
    }

    /**
     * Sets the same three fields as the first constructor, with the payload argument first.
     */
    public AdLoadTask(Object payload, Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
