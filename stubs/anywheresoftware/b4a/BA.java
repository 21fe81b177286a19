/*
 * Stand-in for the B4A runtime, a host program that no registry serves; not the real thing.
 * Only what SollaVikB4A uses. A sub named x is the target's public method _x, as B4A names a
 * module's compiled subs.
 */
package anywheresoftware.b4a;

import android.app.Activity;

import java.lang.reflect.Method;

public class BA {

    public @interface ShortName { String value(); }
    public @interface Version { float value(); }
    public @interface ActivityObject {}

    public Activity activity;
    private final Object target;

    public BA(Activity activity, Object target) {
        this.activity = activity;
        this.target = target;
    }

    public boolean subExists(String sub) {
        return find(sub) != null;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        try {
            return find(event).invoke(target, params);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private Method find(String sub) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals("_" + sub)) return method;
        }
        return null;
    }
}
