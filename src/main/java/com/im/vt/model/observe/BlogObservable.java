/*
 * Serves as one hub for moment feed events through nine separate observer lists. Each list is fed
 * by exactly one notify method and filled by exactly one register method, and the payloads are
 * blog protos, ids, a draft file path, flags and MomentUserInfo. Every notify call wraps its loop
 * in a lambda handed to AppUtil.doOnMainThread. Every register call follows the same rule: null is
 * ignored, an observer already present is not added twice, and isRegister false removes it. The
 * lists are independent, so an object that wants several events registers once in each list.
 */
package com.im.vt.model.observe;

import com.im.vt.model.entity.MomentUserInfo;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.Circle;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态（朋友圈）观察者
 */
public class BlogObservable {
    //推送动态
    private List<Observer<Circle.Blog>> blogPushObserverList = new ArrayList<>();
    /**
     * Receives the video edit file path of a deleted draft and is fed only by
     * notifyBlogDraftDelToObserver.
     */
    private List<Observer<String>> blogDraftDelObserverList = new ArrayList<>();
    //通知动态
    private List<Observer<Boolean>> blogNotifyObserverList = new ArrayList<>();
    /**
     * Boolean flag list for private letters in the feed, filled by
     * registerPrivateLetterRcvObserver.
     */
    private List<Observer<Boolean>> privateLetterRcvObserverList = new ArrayList<>();
    /**
     * Integer payload list, fed by notifyMomentRcvToObserver and filled by
     * registerMomentNotifyObserverListRcvObserver, neither of which matches the field's name.
     */
    private List<Observer<Integer>> momentNotifyObserverList = new ArrayList<>();
    //好友
    private List<Observer<Boolean>> memontRcvObserverList = new ArrayList<>();
    //删除动态
    private List<Observer<Long>> blogDelObserverList = new ArrayList<>();
    //删除好友
    private List<Observer<Long>> memontDelObserverList = new ArrayList<>();
    //更新好友头像
    private List<Observer<MomentUserInfo>> momentUserInfoObserverList = new ArrayList<>();


    /**
     * Takes a boxed Long with no null check, so a null id reaches the observers as is. Each notify
     * method below captures its argument in the lambda and passes that same reference to every
     * observer.
     */
    public void notifyBlogDelToObserver(Long blogId) {
        AppUtil.doOnMainThread(() -> {
            // Callbacks should not change blogDelObserverList while this loop runs, because the
            // ArrayList for-each iterator throws ConcurrentModificationException on such a change.
            for (Observer<Long> observer : blogDelObserverList) {
                observer.onEvent(blogId);
            }
        });
    }

    /**
     * The payload is the video edit file path string, which observers receive exactly as passed.
     */
    public void notifyBlogDraftDelToObserver(String videoEditFilePath) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<String> observer : blogDraftDelObserverList) {
                observer.onEvent(videoEditFilePath);
            }
        });
    }

    public void notifyBlogNotifyToObserver(Boolean type) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<Boolean> observer : blogNotifyObserverList) {
                observer.onEvent(type);
            }
        });
    }

    /**
     * Passes the same Circle.Blog instance to every observer, in registration order.
     */
    public void notifyBlogPushToObserver(Circle.Blog blog) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<Circle.Blog> observer : blogPushObserverList) {
                observer.onEvent(blog);
            }
        });
    }

    /**
     * Feeds memontDelObserverList, whose observers are added through registerMemontDelObserver.
     */
    public void notifyMemontDelToObserver(Long delId) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<Long> observer : memontDelObserverList) {
                observer.onEvent(delId);
            }
        });
    }

    public void notifyMemontRcvToObserver(Boolean type) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<Boolean> observer : memontRcvObserverList) {
                observer.onEvent(type);
            }
        });
    }

    /**
     * Despite the Rcv in its name, this feeds momentNotifyObserverList, not memontRcvObserverList.
     */
    public void notifyMomentRcvToObserver(Integer type) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<Integer> observer : momentNotifyObserverList) {
                observer.onEvent(type);
            }
        });
    }

    public void notifyPrivateLetterRcvToObserver(Boolean type) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<Boolean> observer : privateLetterRcvObserverList) {
                observer.onEvent(type);
            }
        });
    }

    /**
     * 更新动态用户信息
     * @param momentUserInfo
     */
    public void notifyUpdateMomentUserInfoObserver(MomentUserInfo momentUserInfo) {
        // The same MomentUserInfo object goes to each observer of momentUserInfoObserverList.
        AppUtil.doOnMainThread(() -> {
            for (Observer<MomentUserInfo> observer : momentUserInfoObserverList) {
                observer.onEvent(momentUserInfo);
            }
        });
    }
    /**
     * 注册删除动态的观察者
     *
     * @param blogDelObserver 删除动态的观察者
     * @param isRegister      是否注册
     */
    public void registerBlogDelObserver(Observer<Long> blogDelObserver, boolean isRegister) {
        // A null observer is ignored. contains uses equals, so an observer equal to one already
        // listed is not added, and removal drops the first equal entry.
        if (blogDelObserver != null) {
            if (isRegister && !blogDelObserverList.contains(blogDelObserver)) {
                blogDelObserverList.add(blogDelObserver);
            } else if (!isRegister) {
                blogDelObserverList.remove(blogDelObserver);
            }
        }
    }

    /**
     * 注册草稿删除的观察者
     *
     * @param messageObserver 消息观察者
     * @param isRegister      注册或者取消注册
     */
    public void registerBlogDraftDelDelObserver(Observer<String> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister && !blogDraftDelObserverList.contains(messageObserver)) {
                blogDraftDelObserverList.add(messageObserver);
            } else if (!isRegister) {
                blogDraftDelObserverList.remove(messageObserver);
            }
        }
    }

    /**
     * 注册通知动态的观察者
     *
     * @param messageObserver 消息观察者
     * @param isRegister      注册或者取消注册
     */
    public void registerBlogNotifyObserver(Observer<Boolean> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister && !blogNotifyObserverList.contains(messageObserver)) {
                blogNotifyObserverList.add(messageObserver);
            } else if (!isRegister) {
                blogNotifyObserverList.remove(messageObserver);
            }
        }
    }

    /**
     * 注册推送的观察者
     *
     * @param messageObserver 消息观察者
     * @param isRegister      注册或者取消注册
     */
    public void registerBlogPushObserver(Observer<Circle.Blog> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister && !blogPushObserverList.contains(messageObserver)) {
                blogPushObserverList.add(messageObserver);
            } else if (!isRegister) {
                blogPushObserverList.remove(messageObserver);
            }
        }
    }


    /**
     * 注册删除好友的观察者
     *
     * @param blogDelObserver 删除动态的观察者
     * @param isRegister      是否注册
     */
    public void registerMemontDelObserver(Observer<Long> blogDelObserver, boolean isRegister) {
        // The parameter name aside, this edits memontDelObserverList, not blogDelObserverList.
        if (blogDelObserver != null) {
            if (isRegister && !memontDelObserverList.contains(blogDelObserver)) {
                memontDelObserverList.add(blogDelObserver);
            } else if (!isRegister) {
                memontDelObserverList.remove(blogDelObserver);
            }
        }
    }

    /**
     * 注册好友的观察者
     *
     * @param messageObserver 消息观察者
     * @param isRegister      注册或者取消注册
     */
    public void registerMemontRcvObserver(Observer<Boolean> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister && !memontRcvObserverList.contains(messageObserver)) {
                memontRcvObserverList.add(messageObserver);
            } else if (!isRegister) {
                memontRcvObserverList.remove(messageObserver);
            }
        }
    }

    /**
     * 注册通知更新
     *
     * @param messageObserver 消息观察者
     * @param isRegister      注册或者取消注册
     */
    public void registerMomentNotifyObserverListRcvObserver(Observer<Integer> messageObserver, boolean isRegister) {
        // Edits momentNotifyObserverList, the list that notifyMomentRcvToObserver walks.
        if (messageObserver != null) {
            if (isRegister && !momentNotifyObserverList.contains(messageObserver)) {
                momentNotifyObserverList.add(messageObserver);
            } else if (!isRegister) {
                momentNotifyObserverList.remove(messageObserver);
            }
        }
    }

    /**
     * 更新动态用户信息
     * @param blogDelObserver
     * @param isRegister
     */
    public void registerMomentUserInfoObserver(Observer<MomentUserInfo> blogDelObserver, boolean isRegister) {
        // Edits momentUserInfoObserverList, despite the parameter's name.
        if (blogDelObserver != null) {
            if (isRegister && !momentUserInfoObserverList.contains(blogDelObserver)) {
                momentUserInfoObserverList.add(blogDelObserver);
            } else if (!isRegister) {
                momentUserInfoObserverList.remove(blogDelObserver);
            }
        }
    }

    /**
     * 注册朋友圈私信
     *
     * @param messageObserver 消息观察者
     * @param isRegister      注册或者取消注册
     */
    public void registerPrivateLetterRcvObserver(Observer<Boolean> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister && !privateLetterRcvObserverList.contains(messageObserver)) {
                privateLetterRcvObserverList.add(messageObserver);
            } else if (!isRegister) {
                privateLetterRcvObserverList.remove(messageObserver);
            }
        }
    }
}
