// Stand-in for the app's backend: the endpoints of the home grid extras, links, maintenance and update check, answered from StubState.
package stubserver;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(StubServer server, StubState state) {
    }

    /**
     * The notice api/infoacc's full sync carries (as recode 2) when update_config's current_ver_code
     * is above the caller's version (its version_code header); null when there is no newer version.
     */
    static String updateNotice(StubState state, StubServer.Request r) {
        String mine = r.headers.getFirst("version_code");
        boolean newer = mine != null && StubServer.intOf(state.object("update_config"), "current_ver_code") > Integer.parseInt(mine.trim());
        return newer ? "يتوفر إصدار جديد من التطبيق" : null;
    }
}
