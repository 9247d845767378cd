/*
 * Presenter for ContactInfoFragment, with no behavior beyond BasePresenter.
 */
package com.im.vt.ui.contact;

import com.framework.mvp.expansion.BasePresenter;

public class ContactInfoFragmentPresenter extends BasePresenter<ContactInfoFragment> {
}
