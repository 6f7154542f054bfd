/* Stand-in for PermissionsDispatcher 3.x runtime (permissions.dispatcher), which Maven Central does not serve here:
 * a pending request that also runs the guarded method with its arguments once the permissions are granted. */
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
