/* Stand-in for PermissionsDispatcher 3.x runtime (permissions.dispatcher), which Maven Central does not serve here:
 * a pending permission request that can be carried on (proceed) or dropped (cancel). */
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
