/*
 * Broadcasts a selected company id over two separate lists. notifyCompanySelect reaches the
 * CompanySelectObserver callbacks, and notifyMainCompanySelect reaches the Observer<Integer>
 * callbacks for the main-flow switch. Each notify posts an anonymous Runnable to
 * AppUtil.doOnMainThread. A listener on one list hears nothing from the other notify method, so it
 * must register through the matching method.
 */
package com.im.vt.model.observe;

import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanySelectObservable {
    private List<CompanySelectObserver> companySelectObservers = new ArrayList<>();
    private List<Observer<Integer>> mainCompanySelectObservers = new ArrayList<>();

    /**
     * 通知观察者
     * @param companyId 公司id
     */
    public void notifyCompanySelect(final int companyId){
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (CompanySelectObserver companySelectObserver : companySelectObservers) {
                    companySelectObserver.onCompanySelect(companyId);
                }
            }
        });
    }

    /**
     * 通知观察者 主流程切换机构
     * @param companyId 公司id
     */
    public void notifyMainCompanySelect(final int companyId){
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The int companyId is autoboxed to Integer for onEvent, so these observers never
                // receive null.
                for (Observer<Integer> observer : mainCompanySelectObservers) {
                    observer.onEvent(companyId);
                }
            }
        });
    }

    /**
     * 注册消息的观察者
     *
     * @param companySelectObserver 通知观察者
     * @param isRegister 是否注册
     */
    public void registerCompanySelectObservable(CompanySelectObserver companySelectObserver, boolean isRegister) {
        if (companySelectObservers!=null) {
            // contains keeps each observer at most once, and removing an absent observer leaves
            // the list unchanged.
            if (isRegister && !companySelectObservers.contains(companySelectObserver)){
                companySelectObservers.add(companySelectObserver);
            }else if (!isRegister){
                companySelectObservers.remove(companySelectObserver);
            }
        }
    }

    /**
     * 注册消息的观察者 主流程切换机构
     *
     * @param mainCompanySelectObserver 通知观察者
     * @param isRegister 是否注册
     */
    public void registerMainCompanySelectObservable(Observer<Integer> mainCompanySelectObserver, boolean isRegister) {
        if (companySelectObservers!=null) {
            // Adds to and removes from mainCompanySelectObservers only, leaving
            // companySelectObservers untouched.
            if (isRegister && !mainCompanySelectObservers.contains(mainCompanySelectObserver)){
                mainCompanySelectObservers.add(mainCompanySelectObserver);
            }else if (!isRegister){
                mainCompanySelectObservers.remove(mainCompanySelectObserver);
            }
        }
    }
}
