package com.im.imlib;

/**
 * Entry point the app implements to hand tasks to the Mars service.
 */
public interface IClient {

    void sendTask(MarsTaskWrapper taskWrapper);

    void sendMessageTask(MarsTaskWrapper taskWrapper);
}
