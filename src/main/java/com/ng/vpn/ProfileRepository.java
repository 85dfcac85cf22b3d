package com.ng.vpn;

import android.content.Context;

import com.blinkt.openvpn.VpnProfile;
import com.blinkt.openvpn.core.Connection;
import com.jet.labs.vpn.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The VPN profiles the app keeps: one file per profile in the app's files, their UUIDs listed in
 * the engine preferences ("vpnlist"). When none is kept, a default profile is made from the
 * template res/raw/profile_template.
 */
public class ProfileRepository {

    public static ProfileRepository instance;
    /** A profile in use that is not kept. */
    public static VpnProfile temporaryProfile;

    /** The kept profiles by UUID. */
    public final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    public static synchronized ProfileRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileRepository();
            instance.load(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Keeps the profile: as the temporary profile when temporary, else in its file; updateVersion
     * counts its version up first.
     */
    public static void storeProfile(Context context, VpnProfile profile, boolean updateVersion, boolean temporary) {
        if (updateVersion) {
            profile.mVersion++;
        }
        if (temporary) {
            temporaryProfile = profile;
        } else {
            getInstance(context).saveProfile(context, profile);
        }
    }

    public Collection<VpnProfile> getProfiles() {
        return profiles.values();
    }

    /** Writes the profile to its file and lists it. */
    public void saveProfile(Context context, VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(profile.getUUIDString() + ".vp", Context.MODE_PRIVATE))) {
            out.writeObject(profile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        VpnHelper.getPreferences(context).edit().putStringSet("vpnlist", new HashSet<>(profiles.keySet())).apply();
    }

    private void load(Context context) {
        for (String uuid : VpnHelper.getPreferences(context).getStringSet("vpnlist", new HashSet<String>())) {
            try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(uuid + ".vp"))) {
                profiles.put(uuid, (VpnProfile) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (profiles.isEmpty()) {
            try {
                saveProfile(context, readTemplate(context));
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** A profile with a connection for each "remote <host> <port> [tcp|udp]" line of the template. */
    private static VpnProfile readTemplate(Context context) throws IOException {
        List<Connection> connections = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.profile_template), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+");
                if (words[0].equals("remote") && words.length >= 3) {
                    Connection connection = new Connection();
                    connection.mServerName = words[1];
                    connection.mServerPort = words[2];
                    connection.mUseUdp = words.length > 3 && words[3].equals("udp");
                    connections.add(connection);
                }
            }
        }
        VpnProfile profile = new VpnProfile();
        profile.mConnections = connections.toArray(new Connection[0]);
        return profile;
    }
}
