// Stand-in for the placeholderview library's ExpandablePlaceHolderView, which no registry serves:
// only what this app calls.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of rows, one per item added. An item is a plain object whose class carries
 * {@code @Layout}; its {@code @View} fields get the views of its inflated row, then its
 * {@code @Resolve} method runs.
 *
 * <p>An item class with no {@code @ChildPosition} field is a parent (heading). Parents are
 * numbered 0, 1, 2, ... in the order added. A child gets, in its {@code @ParentPosition} field,
 * the number of the last parent added before it (-1 if none), and in its {@code @ChildPosition}
 * field its index among that parent's children. A parent's own {@code @ParentPosition} field,
 * if it has one, gets its own number.
 */
public class ExpandablePlaceHolderView extends ScrollView {
    private final LinearLayout rows;
    private int parentCount = 0;
    private int childrenOfLastParent = 0;

    public ExpandablePlaceHolderView(Context context) {
        this(context, null);
    }

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        super.addView(rows, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Inflates the item's layout, binds the item to it and appends it as the last row. Android
     * views still go to the inherited addView(View), which is the more specific overload.
     */
    public void addView(Object item) {
        Class<?> type = item.getClass();
        List<Class<?>> classes = ownClasses(type);
        Layout layout = findLayout(classes);
        if (layout == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Layout");
        }
        android.view.View row = LayoutInflater.from(getContext()).inflate(layout.value(), rows, false);

        int parentPosition;
        int childPosition;
        if (hasChildPositionField(classes)) {
            parentPosition = parentCount - 1;
            childPosition = childrenOfLastParent++;
        } else {
            parentPosition = parentCount++;
            childPosition = 0;
            childrenOfLastParent = 0;
        }

        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                com.mindorks.placeholderview.annotations.View viewId =
                        field.getAnnotation(com.mindorks.placeholderview.annotations.View.class);
                if (viewId != null) {
                    android.view.View view = row.findViewById(viewId.value());
                    if (view == null) {
                        throw new IllegalStateException("No view with id " + viewId.value()
                                + " for field " + field.getName() + " of " + type.getName());
                    }
                    set(field, item, view);
                } else if (field.isAnnotationPresent(ParentPosition.class)) {
                    set(field, item, parentPosition);
                } else if (field.isAnnotationPresent(ChildPosition.class)) {
                    set(field, item, childPosition);
                }
            }
        }

        for (Class<?> c : classes) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Resolve.class) && method.getParameterCount() == 0) {
                    invoke(method, item);
                }
            }
        }

        rows.addView(row);
    }

    /** Scrolls to the row at this index, if there is one; does nothing otherwise. */
    public void smoothScrollToPosition(int position) {
        if (position < 0 || position >= rows.getChildCount()) {
            return;
        }
        android.view.View row = rows.getChildAt(position);
        // Posted so the row has been laid out and its top is known.
        post(() -> smoothScrollTo(0, row.getTop()));
    }

    /** The item's class and its superclasses, stopping at framework and JDK classes. */
    private static List<Class<?>> ownClasses(Class<?> type) {
        List<Class<?>> classes = new ArrayList<>();
        for (Class<?> c = type; c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            classes.add(c);
        }
        return classes;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("androidx.")
                || name.startsWith("java.") || name.startsWith("javax.");
    }

    private static Layout findLayout(List<Class<?>> classes) {
        for (Class<?> c : classes) {
            Layout layout = c.getAnnotation(Layout.class);
            if (layout != null) {
                return layout;
            }
        }
        return null;
    }

    private static boolean hasChildPositionField(List<Class<?>> classes) {
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(ChildPosition.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void set(Field field, Object item, Object value) {
        field.setAccessible(true);
        try {
            field.set(item, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot set field " + field.getName(), e);
        }
    }

    private static void invoke(Method method, Object item) {
        method.setAccessible(true);
        try {
            method.invoke(item);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot call " + method.getName(), e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(method.getName() + " failed", cause);
        }
    }
}
