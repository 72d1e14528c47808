/*
 * Builds string ids from a caller prefix, a per-call counter, a hex value taken from a network
 * hardware address, an identity hash of the prefix and a random number, capped at 40 characters.
 * Class loading fixes the address part through hexServerMac and seeds lastTime with the clock.
 * generateId then reads both under a lock, so the parts of one id are built together.
 */
package kr.re.etri.did.utility.ext;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Enumeration;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Generates an identifier from the system id, a time counter, the MAC address,
 * a hash of the system id and a random node value
 **/
public class UUID {
	private static String hexServerMac = null;
	
    public static final long   UUID_NONE      = 0x00000000;
    public static final long   UUID_WILD      = 0xFFFFFFFF;
    public static final long   UUID_MAGICMASK = 0xFF000000;
    public static final long   UUID_MAGIC     = 0x55000000;

    /**
     * Keep track of the last time to ensure that it is not allowed to rewind
     */
    protected static AtomicLong lastTime = new AtomicLong();

	
	private final static SecureRandom seeder = new SecureRandom();
	
    public static final String DID	= "DID";
    public static final String FILE	= "FE";
	
	 
	static  { 
        // This block must stay below the seeder and hexServerMac declarations because static
        // fields initialize in textual order. Moving it up would leave seeder null for the random
        // fallback and let the null initializer wipe the computed value.
        hexServerMac();
        lastTime.set(System.currentTimeMillis());
	}
	    
	public static final synchronized String generateId(String systemId) {
		
		StringBuffer tmpBuffer = new StringBuffer(16);
		// identityHashCode depends on the String object, not its text, so equal prefixes held in
		// different objects can give different hash parts.
		String hashcode = (systemId == null)? "" : hexFormat(System.identityHashCode(systemId), 8); 
		
		tmpBuffer.append(hexServerMac);
		tmpBuffer.append(hashcode);
		
		// The counter advances by one per call rather than with the clock, so ids made within one
		// millisecond still differ in this part.
		long timeNow = lastTime.incrementAndGet();
		int timeLow = (int) timeNow;
		int node = seeder.nextInt();
		
		//	System id 3
		//	Hex time 10
		//	UUID 16
		//	Hex Node 10
		StringBuffer guid = new StringBuffer(40);
		guid.append(systemId);
		guid.append(hexFormat(timeLow, 10));
		guid.append(tmpBuffer.toString());
		guid.append(hexFormat(node, 10));
		// For prefix ML the parts give 2 + 10 + 8 + 8 + 10 = 38 characters; a prefix of five or
		// more characters reaches 41 and loses the tail of the random part.
		if(guid.length() > 40)
			return (guid.toString()).substring(0,40);
		else
			return guid.toString(); 
	}
	
 
    /**
     * Reads the first four bytes big-endian, e.g. 00 1A 2B 3C gives 0x001A2B3C; later bytes of a
     * six-byte address are ignored.
     */
    private static int getInt(byte[] bytes)
    {
        int value = 0;
        int shift = 24;
        int index = 0;
        while(shift >= 0) 
        { int b = bytes[index] & 0xff;
            value += b << shift;
            shift -= 8;
            index++;
        } return value;
    }
    
    private static String hexFormat(int value, int width) {
        // toHexString prints the int unsigned with at most 8 digits, e.g. -1 as ffffffff, so width
        // 10 always adds at least two zeros.
        String hex = Integer.toHexString(value);
        return padHex(hex, width) + hex;
    } 
     
    private static String padHex(String hex, int width) {
    	
        StringBuffer tmpBuffer = new StringBuffer();
        if(hex.length() < width)
            for(int j = 0; j < width - hex.length(); j++)
                tmpBuffer.append('0');
        return tmpBuffer.toString();
    }

    public static void main(String args[]) throws Exception {
        System.setProperty("siteId", "A");
        System.setProperty("instanceId", "1");
        for (int i = 0; i < 10; i++)
        {
        	String id = UUID.generateId("ML");
        	System.out.println(id + ": " + id.length());
        }
   }
    

    private static String getMacAddr(){
        try{
            InetAddress ip = InetAddress.getLocalHost();
            NetworkInterface network = NetworkInterface.getByInetAddress(ip);            
            byte[] mac = network.getHardwareAddress();
            String mac_address = "";
		   
            // Bytes become uppercase hex pairs joined by hyphens, e.g. 00-1A-2B-3C-4D-5E; any
            // exception yields an empty string.
            for (int i = 0; i < mac.length; i++) {
            	mac_address += String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : "");
            }
            return mac_address;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    private static void hexServerMac() {
        if (hexServerMac == null)
        {
            byte[] mac = null;
            try {
	            Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
	            
	            for (NetworkInterface netint : Collections.list(nets)) {
	                mac = netint.getHardwareAddress();
	                if(mac != null && mac.length > 0)
	                	break;
	            }
            }
            catch(Exception e) {
            	e.printStackTrace();
            }
            // With no hardware address to read, random bytes stand in for the MAC part.
            if (mac == null || mac.length < 4) {
            	mac = new byte[4];
            	seeder.nextBytes(mac);
            }

            System.out.println(getInt(mac));
            hexServerMac = hexFormat(getInt(mac), 8);   	
        }
    }
}
