/* Stand-in for PermissionsDispatcher 3.x runtime (permissions.dispatcher), which Maven Central does not serve here:
 * marks a method that needs the given permissions (called by the checked-in *PermissionsDispatcher helper). */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Has no maxSdkVersion, unlike the library's annotation, which defaults it to 0.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    String[] value();
}
