/*
 * Holds ServiceRequestModelItem entries as an ArrayList. Each override here only forwards to the
 * ArrayList implementation, so list behaviour matches a plain ArrayList.
 */
package com.brabeno.pk.model.servicerequest_model

class ServiceRequestModel : ArrayList<ServiceRequestModelItem>(){
    override fun contains(element: ServiceRequestModelItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: ServiceRequestModelItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ServiceRequestModelItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes the first entry equal to element. Because the item is a data class, equality
     * compares both code and msg.
     */
    override fun remove(element: ServiceRequestModelItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): ServiceRequestModelItem {
        return super.removeAt(index)
    }
}
