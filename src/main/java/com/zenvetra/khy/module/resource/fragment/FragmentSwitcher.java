/*
 * Shows one fragment at a time in a container, chosen by tag, and reuses fragments the
 * FragmentManager already holds. Callers register tag and class pairs first. switchTo then hides
 * the current fragment, finds or reflectively creates the target, adds, shows or replaces it in
 * one transaction, and records it as current. For example, after registering home and me,
 * switching to home, me and home again adds each fragment once and afterwards only hides and shows
 * them.
 */
package com.zenvetra.khy.module.resource.fragment;

import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvetra.driver.common.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class FragmentSwitcher {

    private BaseFragment currentFragment = null;
    private String currentTag = null;

    private Map<String, Class<?>> fragmentClasses = new HashMap<String, Class<?>>();
    private Map<String, Integer> fragmentIds = new HashMap<String, Integer>();
    private AtomicInteger idCounter = new AtomicInteger(0);
    private Map<String, Fragment> fragmentsByTag = new HashMap<String, Fragment>();

    private int containerId;
    private FragmentManager fragmentManager;

    public FragmentSwitcher(@IdRes int containerId, FragmentManager fragmentManager) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Empty tags and null classes are ignored; registering a tag again replaces its class and
     * gives it the next id, counting up from 1.
     */
    public void register(String tag, Class<?> fragmentClass) {
        if (!TextUtils.isEmpty(tag) && fragmentClass != null) {
            fragmentClasses.put(tag, fragmentClass);
            fragmentIds.put(tag, idCounter.addAndGet(1));
        }
    }

    public Map<String, Fragment> getFragmentsByTag() {
        return fragmentsByTag;
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public String getCurrentTag() {
        return currentTag;
    }

    /**
     * For an unregistered tag, fragmentClasses.get returns null and the resulting
     * NullPointerException is caught, so the caller gets null, just as for a class that cannot be
     * instantiated.
     */
    public BaseFragment createFragment(String tag) {
        BaseFragment resultFragment = null;
        if (TextUtils.isEmpty(tag)) {
            return resultFragment;
        }

        try {
            String fragmentClassName = fragmentClasses.get(tag).getName();
            resultFragment = (BaseFragment) Class.forName(fragmentClassName).newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultFragment;
    }

    // Returns true when the requested fragment is already the current one; otherwise hides the current fragment.
    private boolean hideCurrent(FragmentTransaction ft, String fragmentTag) {
        if (!TextUtils.isEmpty(currentTag) && currentFragment != null) {
            // A matching tag is not enough on its own: the current fragment must also still have
            // the class registered now, so a tag registered again with a new class falls through
            // to a rebuild.
            if (TextUtils.equals(fragmentTag, currentTag)) {
                Class<?> currentClass = currentFragment.getClass();
                Class<?> registerClass = fragmentClasses.get(fragmentTag);
                if (currentClass.equals(registerClass)) {
                    return true;
                }
            } else {
                if (!currentFragment.isHidden()) {
                    ft.hide(currentFragment);
                }
            }
        }
        return false;
    }

    public synchronized void switchTo(String fragmentTag) {
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        // When the target is already current, the method returns without committing and the empty
        // transaction is dropped.
        if (hideCurrent(ft, fragmentTag)) {
            return;
        }
        Fragment fragment = this.fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = createFragment(fragmentTag);
            // Returning here abandons the transaction, so the hide queued by hideCurrent never
            // happens and the current fragment stays shown.
            if (fragment == null) {
                return;
            }
            ft.add(containerId, fragment, fragmentTag);
        } else {
            Class<?> tagOfClass = fragmentClasses.get(fragmentTag);
            Class<?> currentClass = fragment.getClass();
            // A fragment held under the tag with another class, or one not added, is swapped for a
            // fresh instance through replace.
            if (currentClass.equals(tagOfClass) && fragment.isAdded()) {
                ft.show(fragment);
            } else {
                fragment = createFragment(fragmentTag);
                if (fragment == null) {
                    return;
                }
                ft.replace(containerId, fragment, fragmentTag);
            }
        }
        this.fragmentsByTag.put(fragmentTag, fragment);

        ft.commit();

        currentFragment = (BaseFragment) fragment;
        this.currentTag = fragmentTag;
    }
}
