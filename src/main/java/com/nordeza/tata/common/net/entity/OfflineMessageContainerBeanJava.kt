/*
 * Both levels are nullable, so the router has to be read as entity?.router.
 */
package com.nordeza.tata.common.net.entity

/**
 * IM 离线推送的扩展数据，entity.router 为点击通知后的路由
 */
class OfflineMessageContainerBeanJava {
    var entity: Entity? = null

    class Entity {
        var router: String? = null
    }
}
