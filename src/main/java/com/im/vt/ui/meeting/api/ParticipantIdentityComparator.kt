package com.im.vt.ui.meeting.api

/**
 * Orders participants by identity, so the same set of identities always gives the same order.
 */
class ParticipantIdentityComparator : Comparator<String> by IdentityComparator()
