/*
 * Routes android.os.Message events between components by string tag. Each tag maps to one EventBus
 * that wraps a SharedFlow. post emits on the main dispatcher, and every coroutine started by
 * register for that bus receives the message while its lifecycle scope is active. A tag stays in
 * the map until unRegister removes it.
 */
package com.ixvanor.seeeasytv.flow

import android.content.pm.PackageManager
import android.os.Message
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.huawei.hms.hmsscankit.WriterException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 使用FlowBus发送和接受事件
 */
object FlowBus {
    private val busMap: MutableMap<String, EventBus> = LinkedHashMap()

    /**
     * 向多个tag的消息管理器发送同一条消息
     * @param keys  消息tag列表
     * @param msg   消息内容
     */
    @Synchronized
    fun withs(keys: ArrayList<String>, msg: Message) {
        for (flowTag in keys){
            // The same Message instance is posted to every tag's bus.
            with<Message>(flowTag).post(msg)
        }
    }
    /**
     * 获取消息管理器
     * @param key   消息tag
     * @return      该消息的消息管理器
     */
    @Synchronized
    fun <T> with(key: String): EventBus {
        // Creates the bus on first use of a key, and later calls return the same instance. After
        // unRegister a new bus is created, and collectors still on the old bus no longer get
        // posts.
        var bus = busMap[key]
        if (bus == null) {
            bus = EventBus(key)
            busMap[key] = bus
        }
        return bus
    }
    @JvmName("withAny") fun with(key: String): EventBus = with<Any>(key)

    @Synchronized
    fun unRegister(flowTag: String){
        busMap.remove(flowTag)
    }

    interface acceptMessage {
        @Throws(PackageManager.NameNotFoundException::class, WriterException::class)
        fun handleMessage(msg: Message): Boolean
    }

    /**
     * 消息管理器
     * @param key      消息tag
     */
    open class EventBus(private val key: String) : LifecycleObserver {
        /**
         * 消息订阅者
         */
        val events: SharedFlow<Message>
        // 保存本地消息变量
        private val _events: MutableSharedFlow<Message> by lazy { obtainEvent() }

        // 创建可配置的MutableSharedFlow
        open fun obtainEvent(): MutableSharedFlow<Message> {
            // With replay 0, a message posted while no collector is active is lost. The one extra
            // slot with DROP_OLDEST keeps emit from suspending, so a slow collector may miss older
            // messages.
            return MutableSharedFlow(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        }

        // 启动一个协程，每当有新的值添加到MutableSharedFlow时，它都会调用action处理该消息。
        fun register(lifecycleOwner: LifecycleOwner, action: acceptMessage) {
            lifecycleOwner.lifecycle.addObserver(this)

            // Each call starts another collector, so registering the same action twice delivers
            // each message twice. Collection ends when the owner's lifecycleScope is cancelled.
            lifecycleOwner.lifecycleScope.launch{
                events.collect{
                    try {
                        action.handleMessage(it)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * 向本地消息发送者发送消息
         * @param event     具体消息内容实例
         */
        fun post(event: Message) {
            // post returns at once; the message is emitted later on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                _events.emit(event)
            }
        }

        /**
         * 初始化消息订阅者
         */
        init {
            // Reading _events here runs obtainEvent during construction, so an override runs
            // before a subclass's own properties are set.
            events = _events.asSharedFlow()
        }
    }
}
