/*
 * Packs many single-method callbacks into one class: each interface method switches on kind. One
 * instance thus behaves as a list listener, a transformer, a component factory, a task mapper or
 * an error mapper, depending on the number it was built with. A kind matters only to the method
 * whose switch names it, and any other method runs its default branch. The branches encode log
 * requests and protobuf messages, read transport contexts from SQLite, create transport and
 * installation components, and map tasks to results or error codes.
 */
package app.billing;

import tasks.Task;
import tasks.TaskContinuation;
import tasks.TaskMapper;

import support.LogRequest;
import support.Tasks;

import encoding.LogRequestEncoder;

import core.ComponentContainer;
import core.TransportContextFactory;

import priority.PriorityMapper;

import transport.TransportContextBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import runtime.RuntimeListener;

import encoders.EncoderHolder;

import messages.ProtoMessage;

import platform.ApplicationStateHolder;
import platform.ComponentMarker;
import platform.ComponentSetHolder;

import proto.ProtoEncoder;

import nodes.SourceNode;
import nodes.TargetNode;

import lifecycle.Event;
import lifecycle.EventDispatcher;
import lifecycle.EventTarget;

import listeners.CancelListener;
import listeners.FailureListener;

import factories.ComponentFactory;

import database.DatabaseFunction;

import transform.Transformer;

import hooks.Hook;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Set;

public final class TaskCallbackAdapter implements Transformer, EventDispatcher, FailureListener, CancelListener, ComponentFactory, DatabaseFunction, RuntimeListener, TaskContinuation, Hook, TaskMapper {
    public final int kind;

    public TaskCallbackAdapter(final int marker) {
        this.kind = marker;
    }

    @Override
    public void onEvent(final EventTarget target, final Event event) {
        switch (kind) {
            case 8 -> target.notifyAdded(event);
            case 9 -> target.notifyChanged(event);
            case 10 -> target.notifyRemoved(event);
            case 11 -> target.notifyCleared();
            // Any kind other than 8 to 11 resets the target.
            default -> target.notifyReset();
        }
    }

    @Override
    public Object apply(final Object input) {
        return switch (kind) {
            case 13 -> {
                LogRequest request = (LogRequest) input;
                yield LogRequestEncoder.INSTANCE.encode(request).getBytes(Charset.forName("UTF-8"));
            }
            case 20 -> {
                SQLiteDatabase database = (SQLiteDatabase) input;
                // The join keeps only contexts that have at least one row in events, and distinct
                // removes the duplicates the join yields for contexts with several events.
                Cursor cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]);
                ArrayList list;
                try {
                    list = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        TransportContextBuilder builder = TransportContextFactory.builder();
                        builder.setBackendName(cursor.getString(1));
                        // Columns are read by their position in the SELECT: 1 is the backend name,
                        // 2 the priority and 3 the extras.
                        builder.priority = PriorityMapper.fromValue(cursor.getInt(2));
                        String extras = cursor.getString(3);
                        // Extras are stored as Base64 text, and a null column stays null rather
                        // than becoming an empty array.
                        builder.extras = extras == null ? null : Base64.decode(extras, 0);
                        list.add(builder.build());
                    }
                } finally {
                    // The cursor is closed even when building a context throws, so a bad row does
                    // not leak it.
                    cursor.close();
                }
                yield list;
            }
            default -> {
                ProtoMessage message = (ProtoMessage) input;
                ProtoEncoder encoder = EncoderHolder.encoder;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.encode(message, stream);
                } catch (IOException exception) {
                    // writing to an in-memory stream does not fail
                }
                yield stream.toByteArray();
            }
        };
    }

    @Override
    public void onError(final Exception exception) {}

    public final void onCancel() {}

    @Override
    public Object createComponent(final ComponentContainer container) {
        return switch (kind) {
            case 15 -> TransportRegistrar.c(container);
            case 16 -> TransportRegistrar.b(container);
            case 17 -> TransportRegistrar.a(container);
            case 21 -> FirebaseInstallationsRegistrar.a(container);
            default -> {
                // The set holds every component registered under ComponentMarker and goes into the
                // holder alongside the shared state.
                Set nullMarker = container.getAll(ComponentMarker.class);
                ApplicationStateHolder instance = ApplicationStateHolder.instance;
                if (instance == null) {
                    synchronized (ApplicationStateHolder.class) {
                        // Reading again inside the lock stops two threads that both saw null from
                        // each creating an instance.
                        instance = ApplicationStateHolder.instance;
                        if (instance == null) {
                            instance = new ApplicationStateHolder();
                            ApplicationStateHolder.instance = instance;
                        }
                    }
                }
                yield new ComponentSetHolder(nullMarker, instance);
            }
        };
    }

    @Override
    public Task createTask(final Object parameter) {
        // Both branches only cast the parameter, so a wrong type throws ClassCastException;
        // otherwise they return an already completed task with a null result.
        return switch (kind) {
            case 28 -> {
                SourceNode node = (SourceNode) parameter;
                yield Tasks.forResult(null);
            }
            default -> {
                TargetNode node = (TargetNode) parameter;
                yield Tasks.forResult(null);
            }
        };
    }

    @Override
    public Object getErrorCode(final Task task) {
        return switch (kind) {
            // Kind 23 maps any task to 403, and every other kind yields -1.
            case 23 -> HttpURLConnection.HTTP_FORBIDDEN;
            default -> -1;
        };
    }
}
