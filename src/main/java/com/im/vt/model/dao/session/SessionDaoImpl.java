/*
 * Realm-backed conversation store offered as one eagerly created instance. Conversations are
 * matched on the conversionId field. Reads copy results from the Realm supplied by DbManager, and
 * writes run inside RealmHelper.execute callbacks that return true.
 */
package com.im.vt.model.dao.session;

import com.common.util.EmptyUtil;
import com.im.vt.db.ConversationRealm;
import com.im.vt.db.DbManager;
import com.im.vt.model.dao.RealmHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * 会话表操作
 */
public class SessionDaoImpl implements SessionDao {

    private static final SessionDaoImpl instance = new SessionDaoImpl();
    private SessionDaoImpl(){}
    public static SessionDaoImpl getInstance(){
        return instance;
    }

    /**
     * 查询所有会话
     * @return
     */
    @Override
    public List<ConversationRealm> queryAll() {
        Realm realm = DbManager.getInstance().getRealm();
        // The copies are detached from Realm, so later writes do not change the returned list.
        return realm.copyFromRealm(realm.where(ConversationRealm.class).findAll());
    }

    /**
     * 根据会话id查询会话
     * @param sessionId
     * @return
     */
    @Override
    public ConversationRealm querySessionById(String sessionId){
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm result = realm.where(ConversationRealm.class)
                .equalTo("conversionId",sessionId)
                .findFirst();
        // A missing id gives null; a match is copied so it can be used outside the Realm.
        if(result != null) return realm.copyFromRealm(result);
        return null;
    }

    /**
     * 新增会话
     * @param conversationRealm
     */
    @Override
    public void insert(ConversationRealm conversationRealm) {
        RealmHelper.execute(realm -> {
            realm.insert(conversationRealm);
            return true;
        });
    }

    /**
     * 更新或新增
     * @param conversationRealm
     */
    @Override
    public void insertOrUpdate(ConversationRealm conversationRealm) {
        RealmHelper.execute(realm -> {
            realm.insertOrUpdate(conversationRealm);
            return true;
        });
    }

    /**
     * 更新或新增会话集合
     * @param conversationRealms
     */
    @Override
    public void insertOrUpdate(List<ConversationRealm> conversationRealms) {
        RealmHelper.execute(realm -> {
            // The whole list goes to Realm in one call, so one callback covers every conversation.
            realm.insertOrUpdate(conversationRealms);
            return true;
        });
    }

    /**
     * 删除会话
     * @param conversationRealms
     */
    @Override
    public void delete(List<ConversationRealm> conversationRealms) {
        // A null or empty list returns before any work.
        if(EmptyUtil.isEmpty(conversationRealms))return;
        RealmHelper.execute(realm -> {
            // Each conversation contributes its conversionId, and every stored row with any of
            // those ids is removed by one query; inputs with ids A, B, A remove all rows with id A
            // or B.
            String[] sessionIds = new String[conversationRealms.size()];
            int i = 0;
            for(ConversationRealm conversationRealm : conversationRealms){
                sessionIds[i] =  conversationRealm.getConversionId();
                i++;
            }
            RealmResults<ConversationRealm> results = realm.where(ConversationRealm.class).in("conversionId",sessionIds).findAll();
            if (results != null) {
                results.deleteAllFromRealm();
            }
            return true;
        });
    }

    /**
     * 根据会话id删除
     * @param sessionId
     */
    @Override
    public void deleteSessionById(String sessionId){
        RealmHelper.execute(realm -> {
            // Only the first row with this id is removed; a missing id leaves storage untouched
            // and the callback still returns true.
            ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId",sessionId).findFirst();
            if(conversationRealm != null) conversationRealm.deleteFromRealm();
            return true;
        });
    }
}
