/*
 * Reads Fabric connection settings from config/fabric.properties on the classpath and hands them
 * out through static getters. Each getter loads the file on first use when nothing is loaded yet,
 * so no explicit initialization call is needed. Every getter then reads a single key from the
 * shared Properties table, and getCertRoot picks a Windows or Linux certificate root depending on
 * the running OS.
 */
package kr.re.etri.did.blockchain.ext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ServerConfig {
	
	/**
	 * Evaluated once at class load; matches os.name values such as Windows 10 or Windows Server.
	 */
	private static final boolean IS_WINDOWS = System.getProperty("os.name").contains("indow");

	/**
	 * Shared by all getters; volatile so a table assigned by one thread is seen by the others.
	 */
	private static volatile Properties props = null;
	
	/**
	 * Can also be called directly to reread the file; the new table replaces the old one as a
	 * whole.
	 */
	public static void loadProperties() {
		InputStream inputStream = null;

		try {
			// Tried first relative to this class's package, then from the classpath root below.
			inputStream = ServerConfig.class.getResourceAsStream("config/fabric.properties");
			if (inputStream == null) {
				inputStream = ServerConfig.class.getResourceAsStream("/config/fabric.properties");
			}

			Properties loaded = new Properties();
			loaded.load(inputStream);
			// Assigned only after load has filled the table, so concurrent getters never see a
			// partly loaded one; two threads racing on first use may each load, and the last
			// assignment wins.
			props = loaded;
		}catch (IOException e) {
			System.out.println("ServerConfig.loadProperties Exception /////");
			e.printStackTrace();
		}finally {
			if( inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Returns the whole table, for keys without a dedicated getter.
	 */
	public static Properties getProperties() {
		if (props == null) loadProperties();
		return props;
	}
	
	public static String getFabricHost() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.host");
	}
	
	public static String getChannelName() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.channel.name");
	}
	
	public static String getPeerChaincodeName() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.peer.chaincode.name");
	}
	
	public static String getOrdererName() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.orderer.domain");
	}
	
	public static String getOrdererUrl() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.orderer.url");
	}
	
	public static String getPeerDomain() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.peer.domain");
	}
	
	public static String getPeerUrl() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.peer.url");
	}
	
	public static String getPeerEventHub() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.peer.event.hub");
	}
	
	public static String getCaDomain() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.ca.domain");
	}
	
	public static String getCaUrl() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.ca.url");
	}
	
	public static String getMspid() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.mspid");
	}
	
	public static String getAdmin() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.admin");
	}
	
	public static String getUername() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.username");
	}
	
	public static String getCaAdminCertPath() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.ca.admin.cert.path");
	}
	
	public static String getCaUserCertPath() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.ca.user.cert.path");
	}
	
	public static String getCaAdminCertFile() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.ca.admin.cert.file");
	}
	
	public static String getCaAdminKeyFile() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.ca.admin.key.file");
	}
	
	public static String getCaAffiliation() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.ca.affiliation");
	}
	
	public static String getOrdererTlsCertPath() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.orderer.tls.cert.path");
	}
	
	public static String getPeerTlsCertPath() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.peer.tls.cert.path");
	}
	
	public static String getJsoPath() {
		if (props == null) loadProperties();
		return props.getProperty("fabric.jso.path");
	}
	
	/**
	 * The chosen root is a prefix that callers join straight onto relative paths, so a root of
	 * /opt/certs/ plus peer/tls.pem gives /opt/certs/peer/tls.pem.
	 */
	public static String getCertRoot() {
		if (props == null) loadProperties();
		if(IS_WINDOWS)
			return props.getProperty("fabric.cert.root.win.path");
		else
			return props.getProperty("fabric.cert.root.linux.path");
	}
	
	public static String getChannelCount() {
		if (props == null) loadProperties();
		// Returned as the raw string; any numeric use must parse it.
		return props.getProperty("fabric.channel.count");
	}

}
