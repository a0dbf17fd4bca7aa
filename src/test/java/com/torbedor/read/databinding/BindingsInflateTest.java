package com.torbedor.read.databinding;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertTrue;

/**
 * Inflates every layout through its binding's inflate(LayoutInflater, ViewGroup, boolean), or for
 * layouts merged into a parent through inflate(LayoutInflater, ViewGroup), and lists those that throw.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Activity context = Robolectric.buildActivity(FragmentActivity.class).create().get();
        context.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : bindingNames()) {
            Class<?> c = Class.forName("com.torbedor.read.databinding." + name);
            if (!ViewBinding.class.isAssignableFrom(c)) {
                continue;
            }
            count++;
            try {
                Method three = inflateMethod(c, LayoutInflater.class, ViewGroup.class, boolean.class);
                if (three != null) {
                    three.invoke(null, inflater, new FrameLayout(context), false);
                } else {
                    inflateMethod(c, LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new ConstraintLayout(context));
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause);
            }
        }
        assertTrue("no bindings found", count > 0);
        assertTrue(failures.size() + " of " + count + " bindings failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static Method inflateMethod(Class<?> c, Class<?>... params) throws NoSuchMethodException {
        for (Method m : c.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.getReturnType() == c && java.util.Arrays.equals(m.getParameterTypes(), params)) {
                return m;
            }
        }
        if (params.length == 3) {
            return null;
        }
        throw new NoSuchMethodException(c.getName() + " has no inflate method");
    }

    /** The binding classes compiled into the class path's folders. */
    private static TreeSet<String> bindingNames() {
        TreeSet<String> names = new TreeSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            String[] files = new File(entry, "com/torbedor/read/databinding").list();
            for (String f : files == null ? new String[0] : files) {
                if (f.endsWith("Binding.class")) {
                    names.add(f.substring(0, f.length() - ".class".length()));
                }
            }
        }
        return names;
    }
}
