// Stand-in for AndroidEventBus's EventBus (org.simple.eventbus): a small working replacement.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers each posted event to the registered @Subscriber methods whose tag matches and whose
 * one parameter takes the event (a primitive parameter takes its boxed type).
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<Subscription>();

    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /**
     * Adds the object's @Subscriber methods, private ones and those of its own superclasses
     * included. Registering an object twice adds nothing.
     */
    public void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                return;
            }
        }
        List<Subscription> found = new ArrayList<Subscription>();
        for (Class<?> c = subscriber.getClass(); c != null && !isSystemClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1) {
                    continue;
                }
                method.setAccessible(true);
                found.add(new Subscription(subscriber, method, annotation.tag(), annotation.mode()));
            }
        }
        subscriptions.addAll(found);
    }

    public void unregister(Object subscriber) {
        List<Subscription> gone = new ArrayList<Subscription>();
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                gone.add(s);
            }
        }
        subscriptions.removeAll(gone);
    }

    /**
     * Only this tagged post exists here; AndroidEventBus also offers post(event), which delivers
     * under its default tag.
     */
    public void post(Object event, String tag) {
        for (final Subscription s : subscriptions) {
            if (!s.tag.equals(tag) || !s.accepts(event)) {
                continue;
            }
            final Object e = event;
            switch (s.mode) {
                case POST:
                    s.invoke(e);
                    break;
                case ASYNC:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            s.invoke(e);
                        }
                    }).start();
                    break;
                default:
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        s.invoke(e);
                    } else {
                        mainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                s.invoke(e);
                            }
                        });
                    }
                    break;
            }
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static boolean isSystemClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    /**
     * The type an event must have to reach a parameter of the given type: an int parameter takes
     * an Integer.
     */
    private static Class<?> boxed(Class<?> type) {
        return type == int.class ? Integer.class : type;
    }

    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final ThreadMode mode;
        final Class<?> paramType;

        Subscription(Object target, Method method, String tag, ThreadMode mode) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
            this.paramType = boxed(method.getParameterTypes()[0]);
        }

        boolean accepts(Object event) {
            return paramType.isInstance(event);
        }

        void invoke(Object event) {
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }
}
