/*
 * Decouples receiving push messages from handling them. process only adds each message to an
 * unbounded queue. The PUSH-RECEIVER thread, started by the constructor, takes messages in arrival
 * order. It finds a handler by cmdId in a static map filled by init and calls that handler,
 * ignoring its result. Messages whose command id has no handler are dropped. The map is static, so
 * a new instance replaces it and release clears it for every instance.
 */
package com.im.vt.handle;

import com.common.util.log.LogUtil;
import com.im.imlib.wrapper.remote.PushMessage;
import com.im.imlib.wrapper.remote.PushMessageHandler;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class MainService implements PushMessageHandler {

	private final static String TAG = "MainService";
	public boolean isRunning;//业务是否在运行中

	private LinkedBlockingQueue<PushMessage> pushMessages = new LinkedBlockingQueue<PushMessage>();
	/**
	 * Keys are push command ids, and each id maps to exactly one handler.
	 */
	private static ConcurrentHashMap<Integer, BusinessHandler> pushMessageHandlerHashMap;//按命令号分发消息的处理器

	public MainService()
	{
		init();
		start();
	}

	private void init() {
		LogUtil.d(TAG, "init");
		pushMessageHandlerHashMap = new ConcurrentHashMap<Integer, BusinessHandler>();
		pushMessageHandlerHashMap.put(10003,new StatisticHandler());
		pushMessageHandlerHashMap.put(9300,new PushCallHandler());
		pushMessageHandlerHashMap.put(2001,new MessageHandler());
		pushMessageHandlerHashMap.put(6000,new DeviceInfoHandler());
		pushMessageHandlerHashMap.put(2003,new PushNotifyHandler());
	}

	public static void release() {
		if(pushMessageHandlerHashMap != null){
			pushMessageHandlerHashMap.clear();
			pushMessageHandlerHashMap = null;
		}
	}

	@Override
	public void process(PushMessage pushMessage) {
		// With no capacity bound, offer does not block the caller, and each message is handled
		// later on the receiver thread.
		pushMessages.offer(pushMessage);
	}

	public void start() {
		LogUtil.d(TAG, "start --> " + this);
		this.isRunning = true;
		// Only one receiver thread is created per instance, so calling start again only sets the
		// flag.
		if (recvThread == null) {
			recvThread = new Thread(pushReceiver,"PUSH-RECEIVER");
			recvThread.start();
		}
	}

	public void stop()
	{
		LogUtil.d(TAG, "stop --> " + this);
		this.isRunning = false;
		if (recvThread != null) {
			// The interrupt wakes the thread from take. The InterruptedException is caught, and
			// the loop then sees isRunning false and exits.
			recvThread.interrupt();
			recvThread = null;
		}
	}

	private Thread recvThread;
	private final Runnable pushReceiver = () -> {
		while (isRunning) {
			try {
				PushMessage pm = pushMessages.take(); // 消息队列有消息则立马跳出，没有则一直阻塞等待
				if (pm != null) {
					// The field is copied into a local so that a release() on another thread can't
					// null it between the check and the lookup.
					ConcurrentHashMap<Integer, BusinessHandler> handlers = pushMessageHandlerHashMap;
					if(handlers != null) {
						BusinessHandler handler = handlers.get(pm.cmdId);
						if (handler != null) {
							handler.handleRecvMessage(pm);
						}
					}
				}
			} catch (InterruptedException e)
			{
				LogUtil.w(TAG, e.getMessage());
				continue;
			}
			try {
				// This short pause runs between messages only, not after an interrupted take.
				Thread.sleep(5);
			} catch (InterruptedException e) {
			}
		}
		LogUtil.d(TAG, "end --> " + this);
	};
}
