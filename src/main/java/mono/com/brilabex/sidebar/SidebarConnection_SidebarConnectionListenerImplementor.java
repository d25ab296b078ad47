/*
 * Bridges SidebarConnectionListener callbacks from Java to managed code in the Mono runtime. Each
 * interface method passes its arguments unchanged to a private native method that is bound when
 * the class loads. A lazily created list holds strong references to objects passed to
 * monodroidAddReference until monodroidClearReferences empties it.
 */
package mono.com.brilabex.sidebar;

public class SidebarConnection_SidebarConnectionListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.brilabex.sidebar.SidebarConnection.SidebarConnectionListener
{
	static final String __md_methods;
	// Registers the native method bindings with the Mono runtime.
	static {
		// Each newline-terminated entry gives a native method name, its JNI signature, a handler
		// getter and the managed invoker type, separated by colons; the trailing empty string only
		// closes the concatenation.
		__md_methods = 
			"n_onSidebarConnected:(Lcom/brilabex/sidebar/SidebarConnection$ConnectionResult;Lcom/brilabex/sidebar/Sidebar;)V:GetOnSidebarConnected_Lcom_brilabex_sidebar_SidebarConnection_ConnectionResult_Lcom_brilabex_sidebar_Sidebar_Handler:Com.Brilabex.Sidebar.SidebarConnection/ISidebarConnectionListenerInvoker, SidebarSDK\n" +
			"n_onSidebarDisconnected:()V:GetOnSidebarDisconnectedHandler:Com.Brilabex.Sidebar.SidebarConnection/ISidebarConnectionListenerInvoker, SidebarSDK\n" +
			"";
		mono.android.Runtime.register ("Com.Brilabex.Sidebar.SidebarConnection/ISidebarConnectionListenerImplementor, SidebarSDK, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", SidebarConnection_SidebarConnectionListenerImplementor.class, __md_methods);
	}
	public SidebarConnection_SidebarConnectionListenerImplementor () throws java.lang.Throwable
	{
		super ();
		// Activation runs only for an instance of exactly this class, with an empty constructor
		// signature and no arguments; a subclass instance skips it.
		if (getClass () == SidebarConnection_SidebarConnectionListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Brilabex.Sidebar.SidebarConnection/ISidebarConnectionListenerImplementor, SidebarSDK, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	public void onSidebarConnected (com.brilabex.sidebar.SidebarConnection.ConnectionResult result, com.brilabex.sidebar.Sidebar sidebar)
	{
		// Both arguments, including null ones, go straight to the native binding with no Java-side
		// checks.
		n_onSidebarConnected (result, sidebar);
	}
	private native void n_onSidebarConnected (com.brilabex.sidebar.SidebarConnection.ConnectionResult result, com.brilabex.sidebar.Sidebar sidebar);
	public void onSidebarDisconnected ()
	{
		n_onSidebarDisconnected ();
	}
	private native void n_onSidebarDisconnected ();
	/**
	 * This list stays null until the first reference is added, and clearing it empties the list
	 * without discarding it.
	 */
	java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	public void monodroidClearReferences ()
	{
		// The null check covers the case where no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
