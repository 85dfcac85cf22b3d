/* Stand-in for the butterknife runtime's ButterKnife (the runtime is an AAR, not on the class path):
 * bind builds the X_ViewBinding class the project holds for the target's class. */
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {

    private ButterKnife() {
    }

    /** Binds the activity's fields and clicks to the views of its window. */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /**
     * Binds target's fields and clicks to the views under source, through the binding class named
     * after the target's class; gives that binding, or null when the class has none.
     */
    public static Unbinder bind(Object target, View source) {
        Class<?> cls = target.getClass();
        try {
            Class<?> binding = Class.forName(cls.getName() + "_ViewBinding", true, cls.getClassLoader());
            return (Unbinder) binding.getConstructor(cls, View.class).newInstance(target, source);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new RuntimeException("Unable to create binding instance.", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to find binding constructor for " + cls.getName(), e);
        }
    }
}
