// Stand-in for JShare (cn.jiguang.share) ReflectionHelper: finds a class and calls a public method
// by name and argument count.
package cn.jiguang.share.android.net;

import java.lang.reflect.Method;

public class ReflectionHelper {

    public static Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static Object invoke(Object receiver, String methodName, Object[] args) throws Exception {
        int count = args == null ? 0 : args.length;
        for (Method m : receiver.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.getParameterTypes().length == count) {
                return m.invoke(receiver, args);
            }
        }
        throw new NoSuchMethodException(methodName);
    }
}
