/*
 * Contract for stored conversations, adding lookup and removal of one conversation by its id.
 */
package com.im.vt.model.dao.session;

import com.im.vt.db.ConversationRealm;
import com.im.vt.model.dao.BaseDao;

public interface SessionDao extends BaseDao<ConversationRealm> {

    ConversationRealm querySessionById(String sessionId);
    void deleteSessionById(String sessionId);

}
