/*
 * Checks how ModuleContext turns an id and a module prefix into a servlet context attribute name
 * and keeps modules sharing one context apart. It also checks that null arguments are refused at
 * construction and that the legacy class in com.ibm.wps.struts.common builds the same names.
 * Several assertions read the mock context directly, so they pin the exact key format rather than
 * only round trips.
 */
package com.ibm.portal.struts.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.servlet.ServletContext;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.mock.MockActionServlet;
import org.apache.struts.mock.MockServletConfig;
import org.apache.struts.mock.MockServletContext;
import org.junit.Test;

public class ModuleContextTest
{
    /**
     * JUnit 4 creates a fresh test instance for each method, so every test starts with an empty
     * context and no attributes carry over.
     */
    private final MockServletContext m_context = new MockServletContext();

    private final ActionServlet m_servlet =
        new MockActionServlet(m_context, new MockServletConfig(m_context));

    @Test
    public void storesUnderIdPlusPrefixAndKeepsModulesApart()
    {
        ModuleContext admin = new ModuleContext(m_context, "/admin");
        ModuleContext root = new ModuleContext(m_context, "");
        admin.storeObject("form", "adminForm");
        root.storeObject("form", "rootForm");

        // The key is the id followed by the prefix: "form" plus "/admin" gives "form/admin", and
        // the empty prefix leaves "form" as it is.
        assertEquals("adminForm", m_context.getAttribute("form/admin"));
        assertEquals("rootForm", m_context.getAttribute("form"));
        assertEquals("adminForm", admin.getObject("form"));
        assertEquals("rootForm", root.getObject("form"));

        admin.removeObject("form");
        assertNull(admin.getObject("form"));
        // Removing under one module leaves the other module's object of the same name in place.
        assertEquals("rootForm", root.getObject("form"));
    }

    @Test
    public void setPrefixHidesObjectsStoredUnderTheOldPrefix()
    {
        ModuleContext module = new ModuleContext(m_context, "/admin");
        module.storeObject("form", "adminForm");
        // The new prefix changes the key looked up to "form/shop", so the object saved under
        // "form/admin" is no longer found through this module.
        module.setPrefix("/shop");
        assertNull(module.getObject("form"));
    }

    @Test(expected = NullPointerException.class)
    public void nullContextIsRefused()
    {
        new ModuleContext((ServletContext) null, "/admin");
    }

    @Test(expected = NullPointerException.class)
    public void nullPrefixIsRefused()
    {
        new ModuleContext(m_context, null);
    }

    @Test
    public void servletAndModuleConfigGiveContextAndPrefix()
    {
        ModuleContext module = new ModuleContext(m_servlet, new ModuleConfigImpl("/admin"));
        module.storeObject("form", "adminForm");
        // With this constructor the context comes from the servlet and the prefix from the module
        // config.
        assertSame(m_context, module.getServletContext());
        assertEquals("adminForm", m_context.getAttribute("form/admin"));
    }

    @Test
    public void legacyModuleContextGivesTheSameKeys()
    {
        new com.ibm.wps.struts.common.ModuleContext(m_servlet, new ModuleConfigImpl("/admin"))
            .storeObject("form", "fromServlet");
        new com.ibm.wps.struts.common.ModuleContext(m_context, "/shop").storeObject("form", "fromContext");
        assertEquals("fromServlet", m_context.getAttribute("form/admin"));
        assertEquals("fromContext", m_context.getAttribute("form/shop"));
    }
}
