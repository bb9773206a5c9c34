/*
 * Abstract subclass with its own static instance slot. setInstance fills only this field, not the
 * one read by the inherited getUtilsInstance.
 */
package com.ibm.wps.struts.common;

public abstract class PortletApiUtils extends
        com.ibm.portal.struts.common.PortletApiUtils
{
    
    private static PortletApiUtils s_instance = null;

    public static PortletApiUtils getInstance()
    {
        return s_instance;
    }
    
    public static void setInstance(PortletApiUtils portletApiUtils)
    {
        s_instance = portletApiUtils;
    }    
}
