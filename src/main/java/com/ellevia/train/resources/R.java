package com.ellevia.train.resources;

public final class R {
    
    private R() {}
    
    public static final class xml {
        private xml() {}
        
        public static final int file_paths = 0x7f0d0000;
        public static final int file_provider_paths = 0x7f0d0001;
        public static final int network_security_config = 0x7f0d0002;
    }
    
    public static final class string {
        private string() {}
        
        public static final int install = 0x7f0a0034;
        public static final int install_title = 0x7f0a0035;
        public static final int setting = 0x7f0a0036;
    }
}
