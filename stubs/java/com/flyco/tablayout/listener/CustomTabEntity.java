/* Stand-in for FlycoTabLayout (com.flyco.tablayout), which Maven Central does not serve:
 * the title and the selected/unselected icons of one CommonTabLayout tab. */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
