/*
 * Carries two untyped maps, self and conversation, from string keys to arbitrary objects; both
 * start null.
 */
package com.im.vt.model.entity;

import java.util.HashMap;

public class ScreenShotMsg{

    /**
     * The maps are returned by reference, so changing a getter's result changes this object, and
     * callers must cast the values they read.
     */
    HashMap<String,Object> self;
    HashMap<String,Object> conversation;

    public HashMap<String,Object> getConversation(){
        return conversation;
    }

    public HashMap<String,Object> getSelf(){
        return self;
    }

    public void setConversation(HashMap<String,Object> conversation){
        this.conversation=conversation;
    }

    public void setSelf(HashMap<String,Object> self){
        this.self=self;
    }
}
