/*
 * Runs one of many suspend bodies from a single continuation class, and the kind byte picks the
 * body in both create and invokeSuspend. Each task keeps its inputs in three untyped slots, first,
 * second and third. For most kinds, flag records that the body has already started, so a resumed
 * call skips setup and only checks the result it was given. invoke casts the receiver and calls
 * create, which builds a fresh task and, for many kinds, stores the receiver in first;
 * invokeSuspend then runs the body. When a called suspend function returns COROUTINE_SUSPENDED,
 * the body returns that marker and is later entered again with the result. The bodies emit press
 * and hover interactions, download and open an update package, bring a rectangle into view,
 * produce a flow from a channel, run gesture and bridge blocks, drain a channel into snapshot
 * advances, and measure speed over HTTP.
 */
package app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers

/**
 * Several suspend blocks sharing one class; [kind] selects which block runs.
 */
class SuspendTask private constructor(
    @JvmField val kind: Byte,
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField val third: Any?,
    @JvmField var flag: Boolean,
    completion: TaskContinuation?
) : SuspendBlock(2, completion), Lambda2 {

    /**
     * Builds a kind 13 task, with the context in second and the callback in third. Here flag holds
     * the option passed to measureSpeed, not a started marker. first stays null until create
     * stores the receiver there.
     */
    constructor(context: Context, flag: Boolean, callback: ProgressCallback, completion: TaskContinuation?) :
        this(13, null, context, callback, flag, completion)

    /**
     * Builds a kind 7 task with only the channel, held in third. first and second are filled with
     * the channel and its cursor once draining begins, so a resumed call can find them again.
     */
    constructor(channel: BufferChannel, completion: TaskContinuation?) :
        this(7, null, null, channel, false, completion)

    /**
     * Leaves first null, because create fills it from the receiver value for kinds 3, 4 and 8 to
     * 12. kind 5 also uses this form to build a kind 4 template task.
     */
    constructor(second: Any?, third: Any?, completion: TaskContinuation?, kind: Byte) :
        this(kind, null, second, third, false, completion)

    /**
     * Used by kinds 0, 1, 2, 5 and 6, whose create copies all three slots unchanged and ignores
     * the receiver value.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: TaskContinuation?, kind: Byte) :
        this(kind, first, second, third, false, completion)

    /**
     * Builds the task that runs the else branch, with kind 14. Here flag chooses whether the
     * upload looks for a network that is not a VPN.
     */
    constructor(flag: Boolean, context: Context, callback: ProgressCallback, completion: TaskContinuation?) :
        this(14, null, context, callback, flag, completion)

    /**
     * This builds a fresh task bound to the receiver and runs it at once with Unit. The receiver
     * must be an InputScope for kinds 4 and 10, an OutputScope for kind 9, and a CoroutineScope otherwise;
     * any other type fails the cast.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val unit = Unit
        return when (kind.toInt()) {
            4, 10 -> {
                // The cast is checked before create runs, so a receiver of the wrong type fails
                // here rather than inside the body.
                val scope = receiver as InputScope
                (create(continuation as TaskContinuation?, scope) as SuspendTask).invokeSuspend(unit)
            }
            9 -> {
                val scope = receiver as OutputScope
                (create(continuation as TaskContinuation?, scope) as SuspendTask).invokeSuspend(unit)
            }
            else -> {
                val scope = receiver as CoroutineScope
                (create(continuation as TaskContinuation?, scope) as SuspendTask).invokeSuspend(unit)
            }
        }
    }

    /**
     * Builds a new task for one run from this one, which acts as a template. The new task's flag
     * starts false for kinds 0 to 12, so the body sees a fresh start. Kinds 13 and 14 copy flag
     * over, because for them it is an option. Kinds 0, 1, 2, 5 and 6 ignore value, while kinds 3,
     * 4 and 8 to 14 put it into first.
     */
    override fun create(completion: TaskContinuation?, value: Any?): TaskContinuation {
        return when (kind.toInt()) {
            0 -> SuspendTask(first, second, third, completion, 0)
            1 -> SuspendTask(first, second, third, completion, 1)
            2 -> SuspendTask(first, second, third, completion, 2)
            3 -> {
                val task = SuspendTask(second, third, completion, 3)
                task.first = value
                task
            }
            4 -> {
                val task = SuspendTask(second, third, completion, 4)
                task.first = value
                task
            }
            5 -> SuspendTask(first, second, third, completion, 5)
            6 -> SuspendTask(first, second, third, completion, 6)
            // Only the channel in third is carried over, so a new run never reuses a cursor left
            // by another run.
            7 -> SuspendTask(third as BufferChannel, completion)
            8 -> {
                val task = SuspendTask(second, third, completion, 8)
                task.first = value
                task
            }
            9 -> {
                val task = SuspendTask(second, third, completion, 9)
                task.first = value
                task
            }
            10 -> {
                val task = SuspendTask(second, third, completion, 10)
                task.first = value
                task
            }
            11 -> {
                val task = SuspendTask(second, third, completion, 11)
                task.first = value
                task
            }
            12 -> {
                val task = SuspendTask(second, third, completion, 12)
                task.first = value
                task
            }
            13 -> {
                val task = SuspendTask(second as Context, flag, third as ProgressCallback, completion)
                task.first = value
                task
            }
            else -> {
                val task = SuspendTask(flag, second as Context, third as ProgressCallback, completion)
                task.first = value
                task
            }
        }
    }

    /**
     * Every branch checks the incoming result with throwOnFailure before doing anything else, so a
     * failed resume surfaces as an exception. Branches 0 to 12 use flag to tell a first call from
     * a resume. Branches 13 and 14 run to the end in one call and never return the suspension
     * marker.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            // Emits the press interaction into the sink, then calls the optional callback in
            // third. The callback runs whether the emit finished at once or after a resume.
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Helpers.throwOnFailure(result)
                } else {
                    Helpers.throwOnFailure(result)
                    val sink = first as InteractionSink
                    val interaction = second as PressInteraction
                    // flag is set before the emit, so a resume after suspension takes the other
                    // branch and does not emit the interaction a second time.
                    flag = true
                    if (sink.emit(interaction, this) === suspended) {
                        return suspended
                    }
                }
                val onDone = third as (() -> Unit)?
                onDone?.invoke()
                return Unit
            }

            // Downloads an update on the IO dispatcher and starts a view intent for the downloaded
            // package. Progress and errors go to the model's serverState as DownloadState values.
            1 -> {
                val context: Context = third as Application
                val info = second as UpdateInfo
                val model = first as VpnViewModel
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                var failure: Exception? = null
                var downloaded: Any? = null
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        Helpers.throwOnFailure(result)
                        downloaded = result
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    Helpers.throwOnFailure(result)
                    try {
                        // Publishes progress 0.0 before the download starts, so the state shows
                        // the download at once.
                        model.serverState.updateState(null, DownloadState(info, 0.0f))
                        val file = File(context.cacheDir, "updates")
                        val onProgress = ActionLambda(model, info, 3)
                        flag = true
                        // withContext runs NetworkTask on Dispatchers.IO, targeting the updates
                        // folder in the cache directory. Its result is cast to File further on, so
                        // anything else ends up as a failure.
                        downloaded = ContextSwitch.withContext(
                            Dispatchers.IO,
                            NetworkTask(file, info, onProgress, null, 1),
                            this
                        )
                        if (downloaded === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // Errors from the download, from a failed resume, from building the URI or from
                // starting the activity all collect in failure. Because of this, exactly one
                // failed state is published at the end.
                if (failure == null) {
                    try {
                        val file = downloaded as File
                        // getUriForFile throws when the file lies outside the paths set up for
                        // this authority. That exception is caught just below and becomes the
                        // reported failure.
                        val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
                        // FLAG_ACTIVITY_NEW_TASK is needed because the context is an Application
                        // rather than an Activity. The read-grant flag lets the receiving app open
                        // the content URI.
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW)
                                .setDataAndType(uri, "application/vnd.android.package-archive")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        )
                        // Publishes progress 1.0 once the intent has been started. This does not
                        // confirm that the package was installed.
                        model.serverState.updateState(null, DownloadState(info, 1.0f))
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                if (failure != null) {
                    // The failed state has no progress value and carries a message. When the
                    // exception has no message, a fixed text is used instead.
                    model.serverState.updateState(
                        null,
                        DownloadState(
                            info,
                            null,
                            failure.message
                                ?: "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u043a\u0430\u0447\u0430\u0442\u044c"
                        )
                    )
                }
                return Unit
            }

            // Asks the owner's responder to reveal a rectangle. The body suspends until that
            // request is resumed or cancelled, or returns at once when nothing needs to move.
            2 -> {
                val unit = Unit
                val owner = first as ViewportOwner
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Helpers.throwOnFailure(result)
                } else {
                    Helpers.throwOnFailure(result)
                    val responder = owner.responder
                    // BoundsLambda produces the rectangle to reveal, or null. It is evaluated
                    // twice here, once for the check and once for queueing, and the queue calls it
                    // again later for each request.
                    val bounds = BoundsLambda(owner, second as LayoutHandle, third as Lambda0)
                    flag = true
                    val rect = bounds.invoke() as Rectangle?
                    val outcome: Any?
                    if (rect != null && !ViewportNode.isFullyVisible(responder, rect, 0L, 0L, 3)) {
                        // Wraps the intercepted continuation as a cancellable one.
                        // initCancellability must run before handlers are registered or getResult
                        // is called.
                        val continuation = CancellableTask(1, intercepted())
                        continuation.initCancellability()
                        val request = ViewRequest(bounds, continuation)
                        val queue = responder.queue
                        val requests = queue.requests
                        val current = bounds.invoke() as Rectangle?
                        if (current == null) {
                            // The rectangle became null between the two evaluations, so the
                            // request resumes at once and is never queued.
                            continuation.resumeWith(unit)
                        } else {
                            continuation.invokeOnCancellation(ActionLambda(queue, request, 8))
                            // Scans the queued requests from the newest down to index 0. For
                            // example, with three requests the range is 0 until 3, so index starts
                            // at 2 and lowest is 0.
                            val range = RangeUtils.rangeUntil(0, requests.size)
                            val lowest = range.first
                            var index = range.last
                            var inserted = false
                            if (lowest <= index) {
                                while (true) {
                                    val other = (requests.content[index] as ViewRequest).bounds.invoke() as Rectangle?
                                    if (other != null) {
                                        val overlap = current.intersect(other)
                                        // If the intersection equals the new rectangle, the new
                                        // one lies inside that request's rectangle. The new
                                        // request is then placed right after it, and the scan
                                        // stops.
                                        if (overlap == current) {
                                            requests.add(index + 1, request)
                                            inserted = true
                                            break
                                        }
                                        // When the other rectangle is not contained in the new
                                        // one, the code builds an interruption cause. The inner
                                        // loop can then cancel the continuation of the request at
                                        // the current index with that cause.
                                        if (overlap != other) {
                                            val cause = CancellationException(
                                                "bringIntoView call interrupted by a newer, non-overlapping call"
                                            )
                                            var last = requests.size - 1
                                            if (last <= index) {
                                                while (true) {
                                                    (requests.content[index] as ViewRequest).continuation.cancel(cause)
                                                    if (last == index) {
                                                        break
                                                    }
                                                    last++
                                                }
                                            }
                                        }
                                    }
                                    // Stops after index 0 has been checked. This keeps index from
                                    // going below lowest.
                                    if (index == lowest) {
                                        break
                                    }
                                    index--
                                }
                            }
                            // No queued rectangle contained the new one, so the new request goes
                            // to the front of the queue.
                            if (!inserted) {
                                requests.add(0, request)
                            }
                            // An animation that is already running is left alone; otherwise one is
                            // started with 0L.
                            if (!responder.animationRunning) {
                                responder.startAnimation(0L)
                            }
                        }
                        // getResult returns the suspension marker while the request is pending.
                        // Any other result is turned into Unit.
                        var pending = continuation.getResult()
                        if (pending !== suspended) {
                            pending = unit
                        }
                        outcome = pending
                    } else {
                        outcome = unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }

            // Starts a producer coroutine that fills a channel from the source, then emits
            // everything from it into the sink.
            3 -> {
                val unit = Unit
                val scope = first as CoroutineScope?
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Helpers.throwOnFailure(result)
                } else {
                    Helpers.throwOnFailure(result)
                    val sink = second as FlowSink
                    val source = third as ChannelSource
                    val context = source.context
                    val capacity = source.capacity
                    // A capacity of -3 is passed on as -2. Every other capacity, such as 0 or 64,
                    // goes through unchanged.
                    val bufferSize = if (capacity == -3) -2 else capacity
                    val overflow = source.overflow
                    val startMode = CoroutineStart.ATOMIC
                    val block = ProduceLambda(source, null, 0)
                    val channel = CoroutineSupport.createChannel(bufferSize, 4, overflow)
                    // Needs first to hold the scope stored by create; a null scope throws here.
                    // The source context is combined with the scope's context.
                    val combined = CoroutineSupport.combineContexts(scope!!.coroutineContext, context, true)
                    val defaultDispatcher = Dispatchers.Default
                    // When the combined context is not Default itself and has no interceptor,
                    // Default is added, so the producer always has a dispatcher.
                    val effective =
                        if (combined !== defaultDispatcher && combined.get(ContextKeys.interceptor) == null)
                            combined.plus(defaultDispatcher)
                        else
                            combined
                    val producer = ProducerTask(effective, channel)
                    // The ATOMIC start means the producer body begins running even if it is
                    // cancelled before it is dispatched.
                    producer.start(startMode, producer, block)
                    // The scope is cleared before suspending, so the task does not keep it while
                    // emitting.
                    first = null
                    flag = true
                    val emitted = FlowSupport.emitAll(sink, producer, true, this)
                    if ((if (emitted !== suspended) unit else emitted) === suspended) {
                        return suspended
                    }
                }
                return unit
            }

            // Marks the gesture handler active while the press block runs. It resets active to
            // false on success and on failure alike, and rethrows any failure.
            4 -> {
                // active is read again on every entry, resumes included, because it is not kept in
                // a slot.
                val active = (second as GestureHandler).active
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                var failure: Throwable? = null
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        Helpers.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    Helpers.throwOnFailure(result)
                    val scope = first as InputScope
                    active.setValue(true)
                    try {
                        val block = third as Lambda2
                        flag = true
                        if (block.invoke(scope, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // active is reset before the failure is rethrown, so a cancelled or failed block
                // never leaves the handler marked active.
                if (failure != null) {
                    active.setValue(false)
                    throw failure
                }
                active.setValue(false)
                return Unit
            }

            // Runs GestureLambda inside coroutineScope, passing it the input, the handler's
            // detector and config, and a press block.
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Helpers.throwOnFailure(result)
                } else {
                    Helpers.throwOnFailure(result)
                    val handler = first as GestureHandler
                    val detector = handler.detector
                    val config = handler.config
                    val input = second as PointerInput
                    // The completion is null, because this task is only a template. Invoking it
                    // with an InputScope goes through create, which stores that scope in first for
                    // the kind 4 body.
                    val pressBlock = SuspendTask(handler, third, null, 4)
                    flag = true
                    if (ScopeSupport.coroutineScope(GestureLambda(input, detector, pressBlock, config, null), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Same shape as kind 0, but emits a hover interaction before calling the optional
            // callback in third.
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Helpers.throwOnFailure(result)
                } else {
                    Helpers.throwOnFailure(result)
                    val sink = first as InteractionSink
                    val interaction = second as HoverInteraction
                    flag = true
                    if (sink.emit(interaction, this) === suspended) {
                        return suspended
                    }
                }
                val onDone = third as (() -> Unit)?
                onDone?.invoke()
                return Unit
            }

            7 -> {
                // Drains the channel and advances the global snapshot whenever it holds changes.
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                val channel: CancellableChannel
                var cursor: ChannelCursor? = null
                var received: Any? = null
                var failure: Throwable? = null
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the channel and cursor are read back from first and second, where
                    // they were saved before suspending.
                    cursor = second as ChannelCursor
                    channel = first as CancellableChannel
                    try {
                        Helpers.throwOnFailure(result)
                        received = result
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    Helpers.throwOnFailure(result)
                    val source = third as BufferChannel
                    channel = source
                    try {
                        cursor = ChannelCursor(source)
                        // The channel and cursor are saved in the slots before each suspension,
                        // because local variables do not survive returning the marker.
                        first = channel
                        second = cursor
                        flag = true
                        received = cursor.hasNext(this)
                        if (received === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                if (failure == null) {
                    try {
                        // A result of true from hasNext means an element is ready. false means the
                        // channel is closed, so the loop ends, the channel is cancelled with null
                        // and the body returns Unit.
                        while (received as Boolean) {
                            cursor!!.next()
                            // The pending signal is cleared before the modified set is checked, so
                            // a change arriving after the check raises it again.
                            SnapshotSignals.pending.set(false)
                            // The modified set is read under Snapshots.lock. advance runs only
                            // when the set is non-null and not empty.
                            val hasChanges = synchronized(Snapshots.lock) {
                                val modified = Snapshots.globalSnapshot.modified
                                modified != null && modified.isNotEmpty()
                            }
                            if (hasChanges) {
                                Snapshots.advance()
                            }
                            first = channel
                            second = cursor
                            flag = true
                            received = cursor.hasNext(this)
                            if (received === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                    if (failure == null) {
                        channel.cancel(null)
                        return Unit
                    }
                }
                // A failure that is not a CancellationException is wrapped, with the original set
                // as its cause, before the channel is cancelled. The original failure is the one
                // rethrown.
                val cause = failure as? CancellationException
                    ?: CancellationException("Channel was consumed, consumer had failed").also { it.initCause(failure) }
                channel.cancel(cause)
                throw failure
            }

            // Hands this continuation to runner.launch and always returns the marker. The task
            // therefore finishes only when launch resumes it, and a successful resume returns
            // Unit.
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                var outcome: Any? = null
                if (started) {
                    if (started) {
                        Helpers.throwOnFailure(result)
                        outcome = Unit
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    Helpers.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    val runner = second as ScopedRunner
                    val argument = third as RunnerArgument
                    flag = true
                    runner.launch(scope, argument, this)
                    outcome = suspended
                }
                return outcome
            }

            // Collects the event stream, sending each value to an ActionLambda built from the
            // scope and the bridge.
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Helpers.throwOnFailure(result)
                } else {
                    Helpers.throwOnFailure(result)
                    val scope = first as OutputScope
                    val stream = second as EventStream
                    val bridge = third as ScopeBridge
                    val handler = ActionLambda(scope, bridge, 20)
                    flag = true
                    if (stream.collect(handler, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // bridge.inputScope is set to the receiver scope before the block runs. The block then
            // receives the bridge's outputScope as its receiver.
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Helpers.throwOnFailure(result)
                } else {
                    Helpers.throwOnFailure(result)
                    val scope = first as InputScope
                    val bridge = second as ScopeBridge
                    bridge.inputScope = scope
                    val block = third as Lambda2
                    val target = bridge.outputScope
                    flag = true
                    if (block.invoke(target, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Wraps a read of the state in a SnapshotLambda and a FlowSource, then collects that
            // flow into a CollectLambda built from the ValueSink and the scope.
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Helpers.throwOnFailure(result)
                } else {
                    Helpers.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    val state = second as State
                    val read = ReadLambda(state, 1)
                    val snapshot = SnapshotLambda(read, null)
                    val flow = FlowSource(snapshot, 23)
                    val collector = CollectLambda(third as ValueSink, scope, 4)
                    flag = true
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Runs the block with a ScopedReceiver, which pairs the scroll controller with the
            // scope's coroutine context.
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Helpers.throwOnFailure(result)
                } else {
                    Helpers.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    val block = second as Lambda2
                    val receiver = ScopedReceiver(third as ScrollController, scope.coroutineContext)
                    flag = true
                    if (block.invoke(receiver, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // No flag check is needed here, because this body never suspends and flag only carries
            // the measurement option.
            13 -> {
                Helpers.throwOnFailure(result)
                val context = second as Context
                val option = flag
                val callback = third as ProgressCallback
                var outcome: Any
                try {
                    outcome = Helpers.measureSpeed(context, option, callback)
                } catch (e: Throwable) {
                    // The first exception is stored as a Failure value, so exceptionOrNull can
                    // detect it and trigger the retry instead of throwing.
                    outcome = Failure(e)
                }
                // One retry; a second failure propagates.
                if (ResultUtils.exceptionOrNull(outcome) != null) {
                    outcome = Helpers.measureSpeed(context, option, callback)
                }
                return outcome
            }

            else -> {
                // Upload speed test; returns megabits per second.
                Helpers.throwOnFailure(result)
                var network: Network? = null
                // When flag is set, the first network with internet capability that is not a VPN
                // is chosen. Opening the connection through that Network object makes it use that
                // network.
                if (flag) {
                    val manager = (second as Context).getSystemService(ConnectivityManager::class.java)!!
                    val allNetworks = manager.allNetworks
                    for (candidate in allNetworks) {
                        val capabilities = manager.getNetworkCapabilities(candidate)
                        if (capabilities != null &&
                            !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        ) {
                            network = candidate
                            break
                        }
                    }
                }
                var connection: URLConnection? = null
                if (network != null) {
                    // The URL base comes from a system property, with a built-in default when the
                    // property is not set.
                    connection = network.openConnection(URL(System.getProperty("dara.updates", "https://speed.cloudflare.com") + "/__up"))
                }
                // The default URL.openConnection is used when flag is off, no network matched, or
                // the network gave no connection.
                if (connection == null) {
                    connection = URL(System.getProperty("dara.updates", "https://speed.cloudflare.com") + "/__up").openConnection()
                }
                val http = connection as HttpURLConnection
                http.connectTimeout = 8000
                http.readTimeout = 10000
                http.setRequestProperty("User-Agent", "Dara")
                http.requestMethod = "POST"
                http.doOutput = true
                // Chunked streaming in 64 KiB chunks sends the body as it is written, so the
                // request length does not need to be known up front.
                http.setChunkedStreamingMode(65536)
                val start = System.nanoTime()
                val buffer = ByteArray(65536)
                val callback = third as ProgressCallback
                var uploaded = 0L
                val outcome: Any = try {
                    http.outputStream.use { out ->
                        while (uploaded < 25000000L) {
                            out.write(buffer)
                            uploaded += 65536L
                            val elapsed = (System.nanoTime() - start) / 1E9
                            if (elapsed > 0.3) {
                                // Reports megabits per second, skipping the first 0.3 s. For
                                // example, 6,553,600 bytes after 2.0 s gives 6,553,600 × 8 / 2.0 /
                                // 1e6 = 26.21.
                                callback.report(uploaded * 8L / elapsed / 1E6)
                            }
                            if (elapsed > 8.0 || SpeedTestFlags.pingCancelled) {
                                break
                            }
                        }
                    }
                    Unit
                } catch (e: Throwable) {
                    Failure(e)
                }
                // elapsed is measured after the loop ends or fails, so the time spent before an
                // error still counts in the rate.
                val failure = ResultUtils.exceptionOrNull(outcome)
                val elapsed = (System.nanoTime() - start) / 1E9
                try {
                    try {
                        // The response code is read and discarded, and any error from reading it
                        // is ignored.
                        http.responseCode
                    } catch (e: Throwable) {
                        // the response is not needed
                    }
                    http.disconnect()
                } catch (e: Throwable) {
                    // closing errors are ignored
                }
                // Fewer than 262,144 bytes, which is four chunks, is too little to measure. In
                // that case the code throws the upload failure, or an IOException with a fixed
                // message when there was none. From that size on, a rate is returned even if the
                // upload failed.
                if (uploaded < 262144L) {
                    throw failure ?: IOException("\u043c\u0430\u043b\u043e \u0434\u0430\u043d\u043d\u044b\u0445")
                }
                // For example, 25,034,752 bytes in 8.0 s gives 25,034,752 × 8 / 8.0 / 1e6 ≈ 25.03
                // megabits per second.
                return uploaded * 8L / elapsed / 1E6
            }
        }
    }
}
