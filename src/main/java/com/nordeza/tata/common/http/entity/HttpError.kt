/*
 * Entries are matched to response codes by scanning values(), so adding an entry here makes
 * handlingApiExceptions skip its toast for that code.
 */
package com.nordeza.tata.common.http.entity

/**
 * Failure codes the backend sends that a page handles itself (dialog, inline text, own toast), so
 * the shared handler shows no toast for them. CASH_NOT_ENOUGH_ERROR is the "1998" of
 * executeHttp(deal1998): balance too low.
 */
enum class HttpError(val code: Int) {
    CASH_NOT_ENOUGH_ERROR(1998),
    VIEW_ERROR(2001),
    VIEW_INPUT_ERROR(2002),
    VIEW_MONEY_BIT_ERROR(2003),
    VIEW_MONEY_ENOUGH_ERROR(2004),
    VIEW_NEED_REAL_NAME(2005),
    INVITE_TIMEOUT(2006),
    NOT_HUMAN(2007),
    SEX_ERROR(2008),
    SEX_ERROR_2(2009),
    SEX_ERROR_3(2010),
    VIP_SETTING_ERROR(2011);
}
