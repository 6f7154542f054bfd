/* Stand-in for PermissionsDispatcher 3.x runtime (permissions.dispatcher), which Maven Central does not serve here:
 * marks a class whose *PermissionsDispatcher helper is checked in (no annotation processor runs). */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
