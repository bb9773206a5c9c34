/*
 * Runs two ModuleContext objects against one mock servlet context and prints what each reads back.
 * Struts' mock classes stand in for a container. One module is built from an action servlet and a
 * module config for "/admin". The other is built straight from the servlet context with the empty
 * prefix. Both store the key "greeting" without overwriting each other.
 */
import java.util.Enumeration;

import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.mock.MockActionServlet;
import org.apache.struts.mock.MockServletConfig;
import org.apache.struts.mock.MockServletContext;

import com.ibm.portal.struts.common.ModuleContext;

/**
 * Short example: Struts' mock servlet context, config and action servlet stand in for a servlet
 * container. Two modules share one servlet context and keep their objects apart.
 */
public class ModuleContextExample
{
    public static void main(String[] args)
    {
        MockServletContext servletContext = new MockServletContext();
        MockActionServlet servlet =
            new MockActionServlet(servletContext, new MockServletConfig(servletContext));

        ModuleContext admin = new ModuleContext(servlet, new ModuleConfigImpl("/admin"));
        // The empty prefix leaves ids as given, while "/admin" is appended to them, so the two
        // "greeting" entries land under different attribute names.
        ModuleContext root = new ModuleContext(servletContext, "");

        admin.storeObject("greeting", "hello from /admin");
        root.storeObject("greeting", "hello from the default module");
        admin.storeObject("scratch", "removed below");

        System.out.println("/admin reads greeting: " + admin.getObject("greeting"));
        System.out.println("default module reads greeting: " + root.getObject("greeting"));
        admin.removeObject("scratch");
        // The tests expect removeObject to leave nothing behind, so this prints null.
        System.out.println("/admin reads scratch after removeObject: " + admin.getObject("scratch"));

        System.out.print("servlet context attribute names:");
        // The raw names show both module keys side by side, for example "greeting" and
        // "greeting/admin".
        for (Enumeration names = servletContext.getAttributeNames(); names.hasMoreElements();)
        {
            System.out.print(" " + names.nextElement());
        }
        System.out.println();
    }
}
