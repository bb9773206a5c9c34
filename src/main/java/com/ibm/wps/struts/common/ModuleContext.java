/*
 * Adds nothing to the portal ModuleContext: both constructors pass straight to it, so key
 * building, locking and null checks behave identically here.
 */
package com.ibm.wps.struts.common;

import javax.servlet.ServletContext;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ModuleConfig;

public class ModuleContext extends com.ibm.portal.struts.common.ModuleContext
{

    public ModuleContext(ActionServlet servlet, ModuleConfig config)
    {
        super(servlet, config);
    }
    
    public ModuleContext(ServletContext context, String prefix)
    {
        super(context, prefix);
    }
    
}
